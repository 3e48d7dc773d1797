/*
 * Returns the TaskExecutor singleton itself and adds no behaviour of its own.
 */
package com.tencent.mna.ext;

import unnamed.TaskExecutor;

/** The background executor under the name its callers use: it is TaskExecutor. */
public class ThreadManager {
    public static TaskExecutor getInstance() {
        return TaskExecutor.getInstance();
    }
}
