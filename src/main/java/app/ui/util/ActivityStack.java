/*
 * Declares a static Stack of activities and a static instance field; both start null.
 */
package app.ui.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static Stack<Activity> activities;

    public static ActivityStack instance;

}
