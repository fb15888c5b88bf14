// Stand-in for Forge's loader and the game host: loads the mod as Forge does (mods.toml, scan, @Mod, subscribers, registration, config, setup, tabs), then holds the world, the shared player and the recipes.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import slimeknights.tconstruct.TinkerStandIn;
import slimeknights.tconstruct.library.modifiers.ModifierId;
import slimeknights.tconstruct.library.modifiers.ModifierManager;
import slimeknights.tconstruct.library.tools.helper.ToolHarvestLogic;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerTools;

public class StandInHost {
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static boolean loaded;
    private static RuntimeException failure;
    private static String modId;
    private static Object modInstance;
    private static FMLJavaModLoadingContext context;
    private static Level level;
    private static ServerPlayer player;
    private static RecipeManager recipes;
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();

    /** Loads the mod once, in the order the game does; later calls do nothing. */
    public static synchronized void load() {
        if (failure != null) throw failure;
        if (loaded) return;
        loaded = true;
        try {
            Items.bootstrap();
            TinkerStandIn.bootstrap();
            ClassLoader loader = StandInHost.class.getClassLoader();
            URL toml = loader.getResource("META-INF/mods.toml");
            modId = readModId(toml);
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            ModFileScanData scan = scan(root);
            ModList.get().addMod(modId, scan);

            context = new FMLJavaModLoadingContext();
            List<Class<?>> mods = new ArrayList<>();
            for (String name : annotated(root, scan, MOD_ANNOTATION)) {
                Class<?> c = Class.forName(name, false, loader);
                if (c.isAnnotationPresent(Mod.class)) mods.add(c);
            }
            if (mods.size() != 1) throw new IllegalStateException("Expected one @Mod class, found " + mods);
            modInstance = mods.get(0).getDeclaredConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            for (String name : annotated(root, scan, SUBSCRIBER_ANNOTATION)) {
                Class<?> c = Class.forName(name, false, loader);
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The annotation's Dist list and modid are ignored here, so client-only
                // subscribers are registered too; Forge registers a subscriber only on the
                // matching side and for the matching mod.
                if (sub != null) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus() : MinecraftForge.EVENT_BUS).register(c);
            }

            // Only these registries and the modifier registry get a RegisterEvent; Forge posts one
            // for every registry.
            for (IForgeRegistry<?> reg : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MENU_TYPES, ForgeRegistries.RECIPE_SERIALIZERS))
                modBus().post(new RegisterEvent(reg.getRegistryName()));
            modBus().post(new RegisterEvent(new ResourceLocation("tconstruct", "modifiers")));

            // Forge loads a SERVER config when a server starts, per world; this host fills it once
            // during mod loading, before the setup events.
            loadConfigs(null);
            modBus().post(new FMLCommonSetupEvent());
            // Both setup events are posted here; Forge posts FMLClientSetupEvent only on the
            // physical client.
            modBus().post(new FMLClientSetupEvent());
            for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                modBus().post(event);
                TABS.put(tab, event.contents());
            }

            level = new Level(false);
            player = new ServerPlayer(level, "Player");
            Minecraft.m_91087_().f_91074_ = player;
            recipes = new RecipeManager();
            recipes.load(loader);
        } catch (Exception | Error e) {
            throw failure = new IllegalStateException("The stand-in host could not load the mod", e);
        }
    }

    private static String readModId(URL toml) throws IOException {
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            // Only the first mods entry is read; Forge's loader handles every mod a mods.toml
            // lists.
            return mods.get(0).get("modId");
        }
    }

    /** Every class file in the mod's classes folder, by binary name. */
    private static ModFileScanData scan(Path root) throws IOException {
        ModFileScanData scan = new ModFileScanData();
        try (Stream<Path> files = Files.walk(root)) {
            files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class")).sorted()
                    .forEach(n -> scan.addClass(n.substring(0, n.length() - 6).replace('/', '.')));
        }
        return scan;
    }

    /** Scanned classes whose class file names the annotation (as Forge's scanner reads annotations from the bytes). */
    private static List<String> annotated(Path root, ModFileScanData scan, String descriptor) throws IOException {
        List<String> out = new ArrayList<>();
        for (ModFileScanData.ClassData data : scan.getClasses()) {
            String name = data.clazz().getClassName();
            byte[] bytes = Files.readAllBytes(root.resolve(name.replace('.', '/') + ".class"));
            if (new String(bytes, StandardCharsets.ISO_8859_1).contains(descriptor)) out.add(name);
        }
        return out;
    }

    /** Fills the configs from the toml file (the working dir's config/<modid>-server.toml when null), defaults where absent, then posts ModConfigEvent. */
    private static void loadConfigs(Path file) throws IOException {
        // Forge keeps SERVER configs in each world's serverconfig folder, not in the working
        // directory's config folder.
        if (file == null) file = Paths.get("config", modId + "-server.toml");
        CommentedConfig values = null;
        if (Files.isRegularFile(file)) try (Reader reader = Files.newBufferedReader(file)) {
            values = new TomlParser().parse(reader);
        }
        for (ModConfig config : context.configs()) {
            config.getSpec().acceptConfig(values);
            // Forge posts ModConfigEvent.Loading on the first load and ModConfigEvent.Reloading on
            // a file change; this host posts the same base event both times.
            modBus().post(new ModConfigEvent(config));
        }
    }

    /** Reloads the configs as when the file changes: from the given toml file (null: the working dir's). */
    public static synchronized void reloadConfig(Path serverFile) {
        load();
        try {
            loadConfigs(serverFile);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read config " + serverFile, e);
        }
    }

    public static IEventBus modBus() { return context.getModEventBus(); }

    public static Level level() { load(); return level; }

    public static ServerPlayer player() { load(); return player; }

    public static RecipeManager recipes() { load(); return recipes; }

    /** The items the mod put in a creative tab. */
    public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) {
        load();
        return TABS.get(tab);
    }

    /** The start example: prints what the mod registered, then breaks blocks with a Growable Tinkers' pickaxe and prints its growth. */
    public static void main(String[] args) {
        load();
        System.out.println("Loaded mod " + modId + " (" + modInstance.getClass().getName() + ")");
        printIds("Blocks", ForgeRegistries.BLOCKS);
        printIds("Items", ForgeRegistries.ITEMS);
        printIds("Menus", ForgeRegistries.MENU_TYPES);
        printIds("Recipe serializers", ForgeRegistries.RECIPE_SERIALIZERS);
        List<String> modifiers = ModifierManager.getAllIds().stream().filter(id -> id.getNamespace().equals(modId)).map(Object::toString).toList();
        System.out.println("Modifiers (" + modifiers.size() + "): " + String.join(", ", modifiers));
        TABS.forEach((tab, stacks) -> {
            if (!stacks.isEmpty()) System.out.println("Creative tab " + tab.location() + ": "
                    + String.join(", ", stacks.stream().map(s -> String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_()))).toList()));
        });

        ToolStack tool = ToolStack.createTool(TinkerTools.PICKAXE, List.of(TinkerStandIn.IRON, TinkerStandIn.WOOD, TinkerStandIn.IRON));
        tool.addModifier(new ModifierId(modId, "growable"), 1);
        ItemStack pickaxe = tool.getStack();
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);
        System.out.println("Breaking 210 stone blocks with a Growable iron pickaxe:");
        Screen.setKeys(true, false, false);
        for (int i = 1; i <= 210; i++) {
            BlockPos pos = new BlockPos(i, 64, 0);
            level.setBlock(pos, Blocks.STONE.m_49966_());
            ToolHarvestLogic.breakBlock(pickaxe, player, level, pos);
            if (i % 50 == 0 || i == 210)
                System.out.println("  after " + i + " blocks: " + String.join(" | ", pickaxe.getTooltipLines(player, TooltipFlag.NORMAL)
                        .stream().skip(1).map(Component::getString).filter(line -> !line.isEmpty()).toList()));
        }
    }

    private static void printIds(String what, IForgeRegistry<?> registry) {
        List<String> ids = registry.getValues().stream().map(v -> keyOf(registry, v)).filter(id -> id.getNamespace().equals(modId))
                .map(ResourceLocation::toString).toList();
        System.out.println(what + " (" + ids.size() + "): " + String.join(", ", ids));
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceLocation keyOf(IForgeRegistry<T> registry, Object value) { return registry.getKey((T) value); }
}
