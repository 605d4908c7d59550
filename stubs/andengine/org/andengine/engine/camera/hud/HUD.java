// Stand-in for AndEngine's HUD: a scene the engine updates beside the current scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
