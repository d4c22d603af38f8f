package com.example.mvplibrary.utils.image_utils.matisse;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image engine, handed to Matisse.imageEngine. The picker in use loads its own
 * thumbnails, so the engine has nothing to load.
 */
public class Glide4Engine implements ImageEngine {
}
