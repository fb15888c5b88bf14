// Stand-in for Minecraft's BlockBehaviour: a block's physical properties (hardness, occlusion).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    public static class Properties {
        public float destroyTime, explosionResistance;
        public boolean canOcclude = true;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60978_(float strength) { destroyTime = strength; explosionResistance = strength; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
    }
}
