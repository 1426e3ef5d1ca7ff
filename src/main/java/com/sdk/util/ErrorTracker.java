/*
 * A single static instance holds one Record. Its public ArrayList of error texts starts empty and
 * is not synchronized.
 */
package com.sdk.util;

import java.util.ArrayList;
import java.util.List;

/** Collects the SDK's error texts for its report. */
public class ErrorTracker {

    public static final ErrorTracker instance = new ErrorTracker();

    public final Record record = new Record();

    public static class Record {
        public List<String> errors = new ArrayList<>();
    }
}
