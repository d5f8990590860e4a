// Stand-in for the AndEngine-style engine: IEntity, what a scene graph node offers.
package app.scene;

import entity.EntityModifier;

public interface EntityNode {
    boolean hasParent();

    void setParent(EntityModifier parent);

    void onDetached();

    /** Detaches a child; detach and detachChild are one operation. */
    boolean detach(EntityScene child);

    boolean detachChild(EntityScene child);

    /** One engine tick of the given length in seconds. */
    void onUpdate(float seconds);
}
