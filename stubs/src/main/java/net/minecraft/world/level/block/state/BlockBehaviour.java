// Stand-in for Minecraft's BlockBehaviour: a block's physical properties (occlusion).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public boolean canOcclude = true;

        public static Properties m_284310_() { return new Properties(); }
        /**
         * Ignores strength; the game sets destroy time and resistance.
         */
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
    }
}
