// Stand-in for the Android_CN_OAID library (outside library, served by no registry)
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
