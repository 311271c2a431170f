/*
 * A horizontal portal block that acts as a class_9797 portal. It is a thin slab that drops
 * nothing, glows while LIT, and breaks when a side neighbour is neither obsidian nor another
 * horizontal portal. An entity standing in it is handed this block through method_60697.
 * method_60770 then scales coordinates into the other dimension and picks an exit in order of
 * preference: a nearby horizontal portal, then an existing portal found by the forcer, then a
 * newly created one, then the bare scaled position.
 */
package net.drameto.customnetherportals.portal.block;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1946;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3619;
import net.minecraft.class_3726;
import net.minecraft.class_4153;
import net.minecraft.class_4156;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_5459;
import net.minecraft.class_5819;
import net.minecraft.class_7477;
import net.minecraft.class_8567;
import net.minecraft.class_9797;

public class HorizontalNetherPortalBlock extends class_2248 implements class_9797 {

    /**
     * The constructor sets LIT to true in the default state, and the light level reads it.
     */
    public static final class_2746 LIT = class_2746.method_11825("lit");

    // Thin horizontal slab in the vertical middle of the block.
    private static final class_265 SHAPE = class_2248.method_9541(
        0, 6, 0, 16, 10, 16
    );

    public HorizontalNetherPortalBlock() {
        // Light is worked out per state: 11 when LIT is true, 0 otherwise.
        super(class_4970.class_2251.method_9637().method_9634().method_9632(-1f)
            .method_9631(s -> s.method_11654(LIT) ? 11 : 0)
            .method_9626(class_2498.field_11537)
            .method_50012(class_3619.field_15972)
            .method_42327());
        this.method_9590(
            this.field_10647.method_11664().method_11657(LIT, true)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIT must be registered here, or the method_11657 call in the constructor cannot set it.
        builder.method_11667(LIT);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The outline spans y 6 to 10 out of 16, a four-pixel slab centred in the block.
        return SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Collision uses class_259.method_1073() rather than the outline SHAPE.
        return class_259.method_1073();
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
        // No items drop when the block breaks.
        return List.of();
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos,
                       class_2248 block, class_2338 fromPos, boolean isMoving) {
        if (level.method_8608()) return;

        int dx = Math.abs(fromPos.method_10263() - pos.method_10263());
        int dy = Math.abs(fromPos.method_10264() - pos.method_10264());
        int dz = Math.abs(fromPos.method_10260() - pos.method_10260());
        // Only same-height side neighbours count: (1,0,0) passes, while (0,1,0) returns, and so
        // does the diagonal (1,0,1), which sums to 2.
        if (dy != 0 || dx + dz != 1) return;

        class_2680 fromState = level.method_8320(fromPos);
        // Any other neighbour removes this block. The replacement is field_10124's state, which is
        // also not accepted, so the next horizontal portal that receives this change is removed in
        // turn and one break can clear a connected sheet.
        if (!fromState.method_27852(class_2246.field_10540)
                && !fromState.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get())) {
            level.method_20290(2001, pos, class_2248.method_9507(state));
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Plays an ambient sound on one call in 100, at volume 0.5 and with a pitch from 0.8 up to
        // 1.2.
        if (random.method_43048(100) == 0) {
            level.method_8486(
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                class_3417.field_14802, class_3419.field_15245,
                0.5f, random.method_43057() * 0.4f + 0.8f, false
            );
        }
        // Spawns four particles per call, spread over the whole x and z of the block. The y value
        // is the block's centre give or take 0.05: for example, a random 0.9 gives 0.5 + 0.4 * 0.1
        // = 0.54.
        for (int i = 0; i < 4; i++) {
            double px = pos.method_10263() + random.method_43058();
            double py = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 0.1;
            double pz = pos.method_10260() + random.method_43058();
            level.method_8406(class_2398.field_11214, px, py, pz, 0, 0, 0);
        }
    }

    @Override
    public void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        if (level.method_8608()) return;
        if (entity.method_5765() || entity.method_5782()) return;

        if (level instanceof class_3218 serverLevel) {
            class_5321<class_1937> destKey = serverLevel.method_27983() == class_1937.field_25180
                ? class_1937.field_25179
                : class_1937.field_25180;
            class_3218 destination = serverLevel.method_8503().method_3847(destKey);
            if (destination == null) return;
            // The portal is not registered when the destination level is absent or when the entity
            // refuses the move through method_61113.
            if (!entity.method_61113(level, destination)) return;
        }

        // On a level that is not a class_3218, the checks above are skipped and the portal is
        // registered directly.
        entity.method_60697(this, pos);
    }

    @Override
    public class_5454 method_60770(class_3218 level, class_1297 entity, class_2338 pos) {
        // The destination is field_25179 when leaving field_25180, and field_25180 when leaving
        // any other dimension.
        class_5321<class_1937> destKey = level.method_27983() == class_1937.field_25180
            ? class_1937.field_25179
            : class_1937.field_25180;
        class_3218 destination = level.method_8503().method_3847(destKey);

        // With no destination level, the entity stays in this level, one block above
        // class_243.method_24953(pos).
        if (destination == null) {
            return new class_5454(level, class_243.method_24953(pos).method_1031(0, 1, 0),
                entity.method_18798(), entity.method_36454(), entity.method_36455(),
                class_5454.field_52245);
        }

        // x and z are scaled by 8 when leaving field_25180 and by 0.125 otherwise, and y stays
        // unchanged. For example, (100, 64, -40) leaving another dimension becomes (12.5, 64, -5)
        // before method_49637 turns it into a block position.
        double scale = level.method_27983() == class_1937.field_25180 ? 8.0 : 0.125;
        class_2338 scaledPos = class_2338.method_49637(
            pos.method_10263() * scale, pos.method_10264(), pos.method_10260() * scale
        );

        // The search radius is 16 when the destination is field_25180 and 128 otherwise.
        int radius = destination.method_27983() == class_1937.field_25180 ? 16 : 128;

        var poiManager = destination.method_19494();
        poiManager.method_22439(destination, scaledPos, radius);

        // PoiTypesMixin assigns field_39295 to this block, but other blocks can hold the same
        // type. A candidate is therefore kept only if method_11952 accepts it and it still holds a
        // horizontal portal. The nearest by method_10262 wins, and on a tie the lower y wins, for
        // example y 60 over y 70.
        Optional<class_2338> horizontalExit =
            poiManager.method_22383(
                poi -> poi.method_40225(class_7477.field_39295),
                scaledPos, radius, class_4153.class_4155.field_18489
            )
                .map(class_4156::method_19141)
                .filter(destination.method_8621()::method_11952)
                .filter(p -> destination.method_8320(p)
                    .method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get()))
                .min(
                    Comparator.<class_2338>comparingDouble(p -> p.method_10262(scaledPos))
                              .thenComparingInt(class_2382::method_10264)
                );

        if (horizontalExit.isPresent()) {
            class_2338 exitPos = horizontalExit.get();
            // The exit is the block above the found portal; horizontal velocity is kept and
            // vertical velocity is set to zero.
            return new class_5454(
                destination,
                class_243.method_24955(exitPos.method_10084()),
                new class_243(entity.method_18798().field_1352, 0, entity.method_18798().field_1350),
                entity.method_36454(),
                entity.method_36455(),
                class_5454.field_52245
            );
        }

        // The first fallback is an existing portal that the forcer finds around scaledPos; the
        // flag passed is true when the destination is field_25180.
        class_1946 forcer = destination.method_14173();
        Optional<class_2338> vanillaExit =
            forcer.method_30483(scaledPos, destination.method_27983() == class_1937.field_25180, destination.method_8621());

        if (vanillaExit.isPresent()) {
            return new class_5454(
                destination,
                class_243.method_24955(vanillaExit.get()),
                new class_243(entity.method_18798().field_1352, 0, entity.method_18798().field_1350),
                entity.method_36454(),
                entity.method_36455(),
                class_5454.field_52245
            );
        }

        // No existing portal found: let the portal forcer create one.
        var created = forcer.method_30482(scaledPos, class_2350.class_2351.field_11048);
        // Next comes a portal created on axis field_11048. From here on, the entity's full
        // velocity is kept, vertical part included.
        if (created.isPresent()) {
            class_5459.class_5460 vanillaInfo = created.get();
            return new class_5454(
                destination,
                class_243.method_24955(vanillaInfo.field_25936),
                entity.method_18798(),
                entity.method_36454(),
                entity.method_36455(),
                class_5454.field_52245
            );
        }

        // No portal could be created: fall back to the scaled position.
        return new class_5454(
            destination,
            class_243.method_24955(scaledPos),
            entity.method_18798(),
            entity.method_36454(),
            entity.method_36455(),
            class_5454.field_52245
        );
    }

    @Override
    public int method_60772(class_3218 level, class_1297 entity) {
        // The wait is 1 for a class_1657 whose method_31549().field_7477 is set, and 80 for every
        // other entity.
        return (entity instanceof class_1657 player && player.method_31549().field_7477) ? 1 : 80;
    }
}
