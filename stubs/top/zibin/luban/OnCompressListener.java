// Stand-in for Luban (top.zibin:Luban): told on the main thread how a compression goes.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
