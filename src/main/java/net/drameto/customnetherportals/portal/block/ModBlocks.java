/*
 * Queues the mod's one block on the block registry through a deferred register; init must run
 * before HORIZONTAL_NETHER_PORTAL is read, since that supplier resolves only a registered block.
 */
package net.drameto.customnetherportals.portal.block;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2248;
import net.minecraft.class_7923;
import net.drameto.customnetherportals.Customnetherportals;

/**
 * The mod's blocks, registered under {@link Customnetherportals#MOD_ID}.
 */
public final class ModBlocks {

    private static final DeferredRegister<class_2248> BLOCKS =
            DeferredRegister.create(Customnetherportals.MOD_ID, class_7923.field_41175);

    /**
     * The constructor reference runs when the register runs, not when this class loads.
     */
    public static final RegistrySupplier<class_2248> HORIZONTAL_NETHER_PORTAL =
            BLOCKS.register("horizontal_nether_portal", HorizontalNetherPortalBlock::new);

    private ModBlocks() {}

    public static void init() {
        BLOCKS.register();
    }
}
