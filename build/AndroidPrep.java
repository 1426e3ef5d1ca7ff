// Build step run by Maven (exec-maven-plugin, phase generate-sources) in place of Android's Gradle plugin:
// puts the classes of the resolved AARs on the class path, has Debian's aapt make R and the resource APK,
// writes each library's R class from its own R.txt with the app's final values, and writes the view
// binding classes from src/main/res/layout the way Android's build does. Library classes still built
// against the old support library are pointed at androidx, as Android's Jetifier does.
// Usage: java build/AndroidPrep.java TARGET_DIR FRAMEWORK_RES_APK
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Makes an Android app buildable by a plain Java compile. main runs every step in order. aars
 * reads the resolved class path lists. explode unpacks each AAR into target/aars, using unzip and
 * patch, and copies its jars, passed through jetify, into classes or test-classes. aapt then
 * compiles the app and library res, and readR, writeR and writeBindings turn the resulting R.txt
 * into Java under gen. Every method uses the static target and gen, which only main sets, so main
 * must run first.
 */
public class AndroidPrep {
    static final String APP = "com.example.businessvideotwo";
    static Path target, gen;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        String framework = args[1];
        gen = target.resolve("generated-sources/android");
        Files.createDirectories(gen);
        List<String> main = aars("aars-main.txt"), test = new ArrayList<>(aars("aars-test.txt"));
        // Test AARs that main also uses are dropped here, so their classes are copied only into
        // classes.
        test.removeAll(main);
        List<Path> libs = new ArrayList<>();
        // Only main AARs go into libs, so only their res and R.txt feed aapt and the library R
        // classes; test AARs only add classes.
        for (String a : main) libs.add(explode(a, target.resolve("classes")));
        for (String a : test) explode(a, target.resolve("test-classes"));

        // -m puts R.java under one folder per package segment in gen. --auto-add-overlay lets
        // resources found only in later -S folders be added. -F writes the compiled resource APK,
        // and --output-text-symbols writes R.txt into target.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", framework, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", target.toString(),
                "-S", "src/main/res"));
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        // Library res folders follow the app's src/main/res in libs order; aapt gives earlier -S
        // folders precedence, so the app's own values win on clashes.
        for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
        // inheritIO puts aapt's messages in the build log, and a non-zero exit stops before any R
        // or binding class is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // appR holds the IDs aapt actually compiled into resources.ap_, keyed by "type name".
        Map<String, String> appR = readR(target.resolve("R.txt"));
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // A library with no package, or with APP's package, gets no R here, so nothing is
            // written over APP's own R.
            if (pkg == null || pkg.equals(APP)) continue;
            // Libraries that share a package merge their keys into one sorted set, so each package
            // gets one R with the union of their names.
            byPackage.computeIfAbsent(pkg, k -> new TreeSet<>()).addAll(readR(rtxt).keySet());
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) writeR(e.getKey(), e.getValue(), appR);
        writeBindings(Paths.get("src/main/res/layout"), appR);
    }

    /**
     * Splits a list joined by the platform path separator and keeps the .aar entries in order; a
     * missing list gives an empty one, and trim drops a trailing newline so the last entry still
     * ends in .aar.
     */
    static List<String> aars(String name) throws IOException {
        Path f = target.resolve(name);
        if (!Files.exists(f)) return List.of();
        List<String> out = new ArrayList<>();
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (s.endsWith(".aar")) out.add(s);
        return out;
    }

    /** Unzips an AAR once, patches its resources for aapt1, and copies its classes into dest. */
    static Path explode(String aar, Path dest) throws IOException {
        // The unpack folder is named after the file, e.g. core-1.9.0.aar unpacks into
        // target/aars/core-1.9.0.
        String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
        Path dir = target.resolve("aars").resolve(name);
        // .done is created only after unzip and every patch finish, so a run that stops midway
        // unpacks and patches again next time.
        if (!Files.exists(dir.resolve(".done"))) {
            unzip(Files.newInputStream(Paths.get(aar)), dir, null);
            if (Files.isDirectory(dir.resolve("res"))) try (var walk = Files.walk(dir.resolve("res"))) {
                for (Path x : (Iterable<Path>) walk.filter(q -> q.toString().endsWith(".xml"))::iterator) patch(x);
            }
            Files.createFile(dir.resolve(".done"));
        }
        // The copy marker is per destination (.copied-classes or .copied-test-classes), and the
        // copy is redone when the destination folder is missing even if its marker stayed.
        Path mark = dir.resolve(".copied-" + dest.getFileName());
        if (!Files.exists(mark) || !Files.isDirectory(dest)) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) try (var l = Files.list(dir.resolve("libs"))) {
                l.filter(q -> q.toString().endsWith(".jar")).forEach(jars::add);
            }
            // A non-null skip makes unzip drop module-info.class and jetify every class; the AAR
            // itself is unpacked with skip null, so its own files are written unchanged.
            for (Path j : jars) unzip(Files.newInputStream(j), dest, "module-info.class");
            // Deleting first lets createFile succeed when a stale marker outlived its destination.
            Files.deleteIfExists(mark);
            Files.createFile(mark);
        }
        return dir;
    }

    /**
     * Existing files are overwritten, so when two jars hold the same entry, the one unzipped last
     * wins.
     */
    static void unzip(InputStream in, Path dest, String skip) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.getName().equals(skip)) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                if (skip != null && e.getName().endsWith(".class")) Files.write(out, jetify(z.readAllBytes()));
                else Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Pairs are applied in order by plain substring replacement, with whole class names before
     * package prefixes. So android/support/v4/app/Fragment becomes androidx/fragment/app/Fragment,
     * not androidx/core/app/Fragment. Descriptors match too, e.g.
     * Landroid/support/v4/view/ViewPager; becomes Landroidx/viewpager/widget/ViewPager;.
     */
    static final String[][] SUPPORT = {
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/", "androidx/core/app/"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/annotation/", "androidx/annotation/"}};

    /** Rewrites the support-library class names in a class file's constant pool to their androidx names. */
    static byte[] jetify(byte[] c) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this finds the ASCII name anywhere in the
        // file; a class without it is returned as the same array.
        if (!new String(c, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Copies the magic number and the minor and major version, 8 bytes in all.
        out.writeLong(in.readLong());
        // The count and every entry's slot stay the same, so all indexes after the pool stay valid
        // even when a name grows.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Slot 0 is unused, so entries run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is a Utf8 entry; readUTF and writeUTF use the class file's own two-byte
                // length and modified UTF-8, so a rewritten name is written with its new length.
                case 1 -> {
                    String v = in.readUTF();
                    for (String[] m : SUPPORT) v = v.replace(m[0], m[1]);
                    out.writeUTF(v);
                }
                // Long and Double (5, 6) hold 8 bytes and take two slots, hence the extra i++.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // Integer, Float, the field, method and interface method refs, NameAndType,
                // Dynamic and InvokeDynamic all have 4-byte bodies.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // MethodHandle is a one-byte kind followed by a two-byte index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // The rest (Class, String, MethodType, Module, Package) hold a single two-byte
                // index.
                default -> out.writeShort(in.readUnsignedShort());
            }
        }
        // Everything after the pool names things only by pool index, so it is copied byte for
        // byte.
        in.transferTo(out);
        return buf.toByteArray();
    }

    /** Rewrites the three constructs of current AARs that Debian's aapt1 refuses. */
    static void patch(Path x) throws IOException {
        String s = Files.readString(x), t = s;
        // Folders such as values or values-v21 hold resource tables. There, <id name="x"/> becomes
        // <item type="id" name="x"/>, and format is dropped from android: attrs in either
        // attribute order, e.g. <attr name="android:textSize" format="dimension"/> becomes <attr
        // name="android:textSize"/>.
        if (x.getParent().getFileName().toString().startsWith("values")) {
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        } else {
            // Elsewhere, an attribute value starting with @id/x becomes @+id/x, which declares the
            // id if nothing else does.
            t = t.replace("\"@id/", "\"@+id/");
        }
        // Unchanged files are not rewritten.
        if (!t.equals(s)) Files.writeString(x, t);
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        // The first package attribute in the text is taken; a missing file or attribute gives
        // null, and main then skips that library.
        Matcher mt = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return mt.find() ? mt.group(1) : null;
    }

    /** R.txt: "int type name value" or "int[] styleable name { ... }"; key "type name" to the whole line. */
    static Map<String, String> readR(Path f) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(f)) {
            // At most four parts keep a styleable's whole { ... } list in p[3], e.g. int[]
            // styleable Foo { 0x7f040001 } gives key "styleable Foo"; shorter lines are ignored,
            // and a repeated key keeps its last line.
            String[] p = line.split(" ", 4);
            if (p.length == 4) m.put(p[1] + " " + p[2], line);
        }
        return m;
    }

    /**
     * Names come from a library's R.txt, but each value comes from the app's line, so the library
     * sees this build's IDs; a name the app lacks is left out. E.g. int id title 0x7f0a0001
     * becomes public static final int title = 0x7f0a0001; in class id.
     */
    static void writeR(String pkg, Set<String> keys, Map<String, String> appR) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String k : keys) {
            String line = appR.get(k);
            if (line == null) continue;
            String[] p = line.split(" ", 4);
            types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    public static final ")
                    .append(p[0]).append(' ').append(p[2]).append(" = ").append(p[3]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        write(pkg, "R", sb.append("}\n").toString());
    }

    static void write(String pkg, String cls, String src) throws IOException {
        // E.g. package androidx.core writes gen/androidx/core/R.java, replacing any earlier file.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve(cls + ".java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    /**
     * Capitalizes the first letter of each underscore part, lowercasing it for the first part when
     * upper is false, and keeps the rest. So item_root_comment gives ItemRootComment and nick_name
     * gives nickName; empty parts from doubled or leading underscores are skipped.
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        for (String part : s.split("_")) {
            if (part.isEmpty()) continue;
            b.append(b.length() == 0 && !upper ? part.substring(0, 1).toLowerCase() : part.substring(0, 1).toUpperCase()).append(part.substring(1));
        }
        return b.toString();
    }

    /**
     * A dotted tag is already a full class name; the listed bare tags are in android.view or
     * android.webkit, and every other bare tag is taken as android.widget, e.g. TextView gives
     * android.widget.TextView.
     */
    static String viewClass(String tag) {
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            default: return "android.widget." + tag;
        }
    }

    static String idOf(Element e) {
        String id = e.getAttribute("android:id");
        return id.startsWith("@+id/") ? id.substring(5) : id.startsWith("@id/") ? id.substring(4) : null;
    }

    static void writeBindings(Path layouts, Map<String, String> appR) throws Exception {
        if (!Files.isDirectory(layouts)) return;
        List<Path> files;
        try (var l = Files.list(layouts)) { files = l.filter(q -> q.toString().endsWith(".xml")).sorted().toList(); }
        // All layouts are parsed first, so an include can check whether the layout it names has a
        // merge root.
        Map<String, Element> roots = new HashMap<>();
        for (Path f : files) {
            String name = f.getFileName().toString().replace(".xml", "");
            roots.put(name, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile()).getDocumentElement());
        }
        for (Map.Entry<String, Element> r : roots.entrySet()) {
            Element root = r.getValue();
            if (root.getTagName().equals("merge")) continue;
            String cls = camel(r.getKey(), true) + "Binding", rootType = viewClass(root.getTagName());
            TreeMap<String, String[]> fields = new TreeMap<>();
            List<Element> all = new ArrayList<>(List.of(root));
            // This lists every descendant in document order; the root is put first so its own id
            // also yields a field.
            NodeList nl = root.getElementsByTagName("*");
            for (int i = 0; i < nl.getLength(); i++) all.add((Element) nl.item(i));
            for (Element e : all) {
                String id = idOf(e);
                // The first element with a given id wins, so a repeated id keeps its first
                // occurrence's type.
                if (id == null || fields.containsKey(id)) continue;
                String tag = e.getTagName();
                if (tag.equals("include")) {
                    // E.g. layout="@layout/toolbar" looks up toolbar.xml; with a non-merge root
                    // the field is a ToolbarBinding bound to the view under the include's id,
                    // otherwise a plain View.
                    String inc = e.getAttribute("layout").replace("@layout/", "");
                    Element ir = roots.get(inc);
                    if (ir != null && !ir.getTagName().equals("merge"))
                        fields.put(id, new String[]{camel(inc, true) + "Binding", camel(inc, true) + "Binding.bind(rootView.findViewById(R.id." + id + "))"});
                    else fields.put(id, new String[]{"android.view.View", "rootView.findViewById(R.id." + id + ")"});
                } else {
                    // E.g. a TextView with id nick_name gives field nickName, set from
                    // (android.widget.TextView) rootView.findViewById(R.id.nick_name).
                    String t = tag.equals("fragment") ? "android.view.View" : viewClass(tag);
                    fields.put(id, new String[]{t, "(" + t + ") rootView.findViewById(R.id." + id + ")"});
                }
            }
            StringBuilder sb = new StringBuilder("package " + APP + ".databinding;\n\nimport android.view.LayoutInflater;\n"
                    + "import android.view.View;\nimport android.view.ViewGroup;\nimport androidx.viewbinding.ViewBinding;\n"
                    + "import " + APP + ".R;\n\n/** Generated by build/AndroidPrep.java from res/layout/" + r.getKey() + ".xml. */\n"
                    + "public final class " + cls + " implements ViewBinding {\n  private final " + rootType + " rootView;\n");
            StringBuilder params = new StringBuilder(rootType + " rootView"), assigns = new StringBuilder("    this.rootView = rootView;\n"),
                    args = new StringBuilder("(" + rootType + ") rootView");
            // fields is sorted by id, so fields, constructor parameters and bind's arguments all
            // come out in the same order and match one for one.
            for (Map.Entry<String, String[]> f : fields.entrySet()) {
                String n = camel(f.getKey(), false);
                sb.append("  public final ").append(f.getValue()[0]).append(' ').append(n).append(";\n");
                params.append(", ").append(f.getValue()[0]).append(' ').append(n);
                assigns.append("    this.").append(n).append(" = ").append(n).append(";\n");
                args.append(",\n        ").append(f.getValue()[1]);
            }
            // The generated inflate never attaches while inflating; it adds the view itself when
            // asked, and bind casts the root to the layout's root type.
            sb.append("\n  public ").append(cls).append("(").append(params).append(") {\n").append(assigns).append("  }\n\n")
              .append("  @Override\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n")
              .append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n")
              .append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
              .append("    View root = inflater.inflate(R.layout.").append(r.getKey()).append(", parent, false);\n")
              .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n")
              .append("  public static ").append(cls).append(" bind(View rootView) {\n    return new ").append(cls).append("(")
              .append(args).append(");\n  }\n}\n");
            write(APP + ".databinding", cls, sb.toString());
        }
    }
}
