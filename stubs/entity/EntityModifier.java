// Stand-in for the AndEngine-style engine: IEntity under a second name (an entity's parent).
package entity;

public interface EntityModifier extends app.scene.EntityNode {
}
