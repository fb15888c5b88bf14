// Stand-in for Forge's loader and the game host: loads the mod as Forge does (mods.toml, scan, @Mod, subscribers, registration, config, setup, tabs), then holds the world, the shared player and the recipes.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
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
import net.minecraftforge.eventbus.api.Event;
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
    private static final String MODS_TOML = "META-INF/mods.toml";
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
            URL toml = findModsToml(loader);
            modId = readModId(toml);
            Path root = rootOf(toml);
            ModFileScanData scan = scan(root);
            ModList.get().addMod(modId, root, scan);

            context = new FMLJavaModLoadingContext(modId);
            List<Class<?>> mods = new ArrayList<>(), subscribers = new ArrayList<>();
            for (String name : annotated(root, scan, MOD_ANNOTATION)) {
                Class<?> c = Class.forName(name, false, loader);
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) mods.add(c);
            }
            for (String name : annotated(root, scan, SUBSCRIBER_ANNOTATION)) subscribers.add(Class.forName(name, false, loader));
            if (mods.size() != 1) throw new IllegalStateException("Expected one @Mod(\"" + modId + "\") class, found " + mods);
            modInstance = construct(mods.get(0));
            for (Class<?> c : subscribers) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus() : MinecraftForge.EVENT_BUS).register(c);
            }

            for (IForgeRegistry<?> reg : ForgeRegistries.ORDER) modBus().post(new RegisterEvent(reg.getRegistryKey(), reg));
            modBus().post(new RegisterEvent(ResourceKey.createRegistryKey(new ResourceLocation("tconstruct", "modifiers")), null));

            loadConfigs(null);
            modBus().post(new FMLCommonSetupEvent());
            modBus().post(new FMLClientSetupEvent());
            for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                modBus().post(event);
                TABS.put(tab, Collections.unmodifiableList(event.contents()));
            }

            level = new Level(false);
            player = new ServerPlayer(level, "Player");
            Minecraft.m_91087_().f_91074_ = player;
            recipes = new RecipeManager();
            recipes.load(loader);
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw failure = new IllegalStateException("The stand-in host could not load the mod", e);
        } catch (RuntimeException | Error e) {
            failure = new IllegalStateException("The stand-in host could not load the mod", e);
            throw e;
        }
    }

    private static URL findModsToml(ClassLoader loader) throws IOException {
        Enumeration<URL> found = loader.getResources(MODS_TOML);
        if (!found.hasMoreElements()) throw new IllegalStateException(MODS_TOML + " is not on the classpath");
        return found.nextElement();
    }

    private static String readModId(URL toml) throws IOException {
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            CommentedConfig config = new TomlParser().parse(reader);
            List<Config> mods = config.get("mods");
            if (mods == null || mods.isEmpty()) throw new IllegalStateException(MODS_TOML + " names no [[mods]]");
            return mods.get(0).get("modId");
        }
    }

    /** The jar or folder that holds META-INF/mods.toml. */
    private static Path rootOf(URL toml) throws IOException, URISyntaxException {
        if (toml.getProtocol().equals("jar"))
            return Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
        return Paths.get(toml.toURI()).getParent().getParent();
    }

    /** Every class file in the mod's folder or jar, by binary name. */
    private static ModFileScanData scan(Path root) throws IOException {
        ModFileScanData scan = new ModFileScanData();
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class"))
                        .forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                jar.stream().map(JarEntry::getName).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        }
        names.stream().filter(n -> !n.endsWith("module-info.class")).sorted()
                .forEach(n -> scan.addClass(n.substring(0, n.length() - 6).replace('/', '.')));
        return scan;
    }

    /** Scanned classes whose class file names the annotation (as Forge's scanner reads annotations from the bytes). */
    private static List<String> annotated(Path root, ModFileScanData scan, String descriptor) throws IOException {
        byte[] needle = descriptor.getBytes(StandardCharsets.UTF_8);
        List<String> out = new ArrayList<>();
        try (JarFile jar = Files.isDirectory(root) ? null : new JarFile(root.toFile())) {
            for (ModFileScanData.ClassData data : scan.getClasses()) {
                String entry = data.clazz().getClassName().replace('.', '/') + ".class";
                byte[] bytes;
                if (jar == null) bytes = Files.readAllBytes(root.resolve(entry));
                else try (InputStream in = jar.getInputStream(jar.getEntry(entry))) { bytes = in.readAllBytes(); }
                if (contains(bytes, needle)) out.add(data.clazz().getClassName());
            }
        }
        return out;
    }

    private static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    private static Object construct(Class<?> modClass) throws ReflectiveOperationException {
        for (Constructor<?> c : modClass.getDeclaredConstructors()) {
            if (c.getParameterCount() == 1 && c.getParameterTypes()[0] == FMLJavaModLoadingContext.class) {
                c.setAccessible(true);
                return c.newInstance(context);
            }
        }
        Constructor<?> none = modClass.getDeclaredConstructor();
        none.setAccessible(true);
        return none.newInstance();
    }

    /**
     * Fills each registered config from config/&lt;modid&gt;-&lt;type&gt;.toml in the working directory (or from
     * serverFile for the SERVER config when given), defaults where absent, then posts ModConfigEvent on the mod bus.
     */
    private static void loadConfigs(Path serverFile) throws IOException {
        for (ModConfig config : context.configs()) {
            Path file = serverFile != null && config.getType() == ModConfig.Type.SERVER ? serverFile : Paths.get("config", config.getFileName());
            CommentedConfig values = null;
            if (Files.isRegularFile(file)) try (Reader reader = Files.newBufferedReader(file)) {
                values = new TomlParser().parse(reader);
            }
            config.getSpec().acceptConfig(values);
            Event event = serverFile == null ? new ModConfigEvent.Loading(config) : new ModConfigEvent.Reloading(config);
            modBus().post(event);
        }
    }

    /** Reloads the configs as when a file changes: the SERVER one from the given toml file (null: the working dir's). */
    public static synchronized void reloadConfig(Path serverFile) {
        load();
        try {
            loadConfigs(serverFile != null ? serverFile : Paths.get("config", modId + "-server.toml"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read config " + serverFile, e);
        }
    }

    public static String modId() { load(); return modId; }

    public static Object modInstance() { load(); return modInstance; }

    public static IEventBus modBus() { return context.getModEventBus(); }

    public static Level level() { load(); return level; }

    public static ServerPlayer player() { load(); return player; }

    public static RecipeManager recipes() { load(); return recipes; }

    /** The items the mod put in a creative tab (empty list for none). */
    public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) {
        load();
        return TABS.getOrDefault(tab, List.of());
    }
    /**
     * The start example: loads the mod, prints what it registered and the creative tab contents, then
     * breaks blocks with a Tinkers' pickaxe that has the Growable modifier and prints its growth.
     */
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
        int blocks = args.length > 0 ? Integer.parseInt(args[0]) : 210;
        System.out.println("Breaking " + blocks + " stone blocks with a Growable iron pickaxe:");
        Screen.setKeys(true, false, false);
        for (int i = 1; i <= blocks; i++) {
            BlockPos pos = new BlockPos(i, 64, 0);
            level.setBlock(pos, Blocks.STONE.m_49966_());
            if (!ToolHarvestLogic.breakBlock(pickaxe, player, level, pos)) {
                System.out.println("  the pickaxe broke after " + (i - 1) + " blocks");
                break;
            }
            if (i % 50 == 0 || i == blocks)
                System.out.println("  after " + i + " blocks: " + String.join(" | ", pickaxe.getTooltipLines(player, TooltipFlag.NORMAL)
                        .stream().skip(1).map(Component::getString).filter(line -> !line.isEmpty()).toList()));
        }
        Screen.setKeys(false, false, false);
    }

    private static void printIds(String what, IForgeRegistry<?> registry) {
        List<String> ids = registry.getValues().stream().map(v -> keyOf(registry, v)).filter(id -> id.getNamespace().equals(modId))
                .map(ResourceLocation::toString).toList();
        System.out.println(what + " (" + ids.size() + "): " + String.join(", ", ids));
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceLocation keyOf(IForgeRegistry<T> registry, Object value) { return registry.getKey((T) value); }
}
