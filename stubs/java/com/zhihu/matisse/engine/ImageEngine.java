// Stand-in for Matisse: ImageEngine, the thumbnail loader handed to the builder. The stand-in
// shows the system picker, which loads its own thumbnails, so the engine has nothing to do.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
