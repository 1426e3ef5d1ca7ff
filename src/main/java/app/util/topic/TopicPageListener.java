package app.util.topic;

/**
 * Listener of the topic page's contact dialog; it carries no callbacks.
 */
public interface TopicPageListener {
}
