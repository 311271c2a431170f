// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** NetherPortalBlock: keeps its shape, puts entities in the portal; its own exit search is not rebuilt. */
public class class_2423 extends class_2248 implements class_9797 {
    public class_2423(class_4970.class_2251 properties) { super(properties); }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12529);
    }

    /** Declared here, like the game does, so that NetherPortalBlockMixin finds its target. */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 facing, class_2680 facingState, class_1936 level, class_2338 currentPos, class_2338 facingPos) {
        return state;
    }

    @Override
    public void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        entity.method_60697(this, pos);
    }

    /** The vanilla portal search is not part of this stand-in. */
    @Override
    public class_5454 method_60770(class_3218 level, class_1297 entity, class_2338 pos) {
        return null;
    }

    @Override
    public int method_60772(class_3218 level, class_1297 entity) {
        return entity instanceof class_1657 player ? (player.method_31549().field_7477 ? 1 : 80) : 0;
    }
}
