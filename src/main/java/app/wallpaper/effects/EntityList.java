package app.wallpaper.effects;

import app.scene.EntityNode;
import java.util.ArrayList;

/** The entities drawn into the water overlay. */
public final class EntityList extends ArrayList<EntityNode> {
}
