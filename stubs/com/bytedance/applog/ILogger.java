// Stand-in for the ByteDance AppLog SDK (outside SDK, served by no registry)
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
