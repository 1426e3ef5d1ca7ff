/*
 * Namespace class whose only member is an empty nested Listener interface.
 */
package app.helper;

/**
 * Customer-service helper; its Listener carries no callbacks.
 */
public class ConsultHelper {
    public interface Listener {
    }
}
