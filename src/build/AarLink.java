import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step for AndroidX/Material AARs under Maven + aapt 1 (started by exec-maven-plugin as a
 * single-file program: {@code java src/build/AarLink.java ...}; needs nothing but the JDK).
 *
 * <pre>
 * AarLink --list target/aar/aars.txt --work target/aar --classes target/classes -- aapt package ... -S app/res ...
 * </pre>
 * <ol>
 *   <li>reads the AAR files from {@code --list} (what maven-dependency-plugin:build-classpath wrote, in
 *       Maven's order: a library before the libraries it builds on);</li>
 *   <li>unpacks each AAR to {@code <work>/<file name>/} (once per AAR file);</li>
 *   <li>copies the classes of its {@code classes.jar} and {@code libs/*.jar} into {@code --classes}
 *       (so javac, surefire and exec:java see them);</li>
 *   <li>runs the aapt command given after {@code --}, adding one {@code -S} per library {@code res/}
 *       (after the app's own), one {@code -A} per library {@code assets/} and
 *       {@code --output-text-symbols}; then writes one {@code R} class per library package (from its
 *       AndroidManifest.xml) with the symbols of the library's R.txt and the app's final ids: what
 *       {@code --extra-packages} would do, without copying every library's symbols into every R.</li>
 *   <li>skips aapt (and leaves every R.java alone) when the command and its input files are unchanged.</li>
 * </ol>
 */
public final class AarLink {
    private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path list = null, work = null, classes = null;
        List<String> aapt = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--list": list = Path.of(args[++i]); break;
                case "--work": work = Path.of(args[++i]); break;
                case "--classes": classes = Path.of(args[++i]); break;
                case "--":
                    for (i++; i < args.length; i++) aapt.add(args[i]);
                    break;
                default: throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        if (list == null || work == null || classes == null || aapt.isEmpty()) {
            throw new IllegalArgumentException("usage: --list F --work DIR --classes DIR -- aapt ...");
        }
        List<Path> aars = new ArrayList<>();
        for (String s : Files.readString(list).trim().split(Pattern.quote(File.pathSeparator))) {
            if (s.endsWith(".aar")) aars.add(Path.of(s));
        }
        List<String> res = new ArrayList<>(), assets = new ArrayList<>(), packages = new ArrayList<>();
        java.util.Map<String, List<Path>> rTxtByPackage = new java.util.LinkedHashMap<>();
        long t0 = System.nanoTime();
        // classes.jar contents go into --classes once per set of AARs; what was copied is listed in
        // <classes>/META-INF/aar-link.lst so that a version change first removes the old classes
        Path copiedList = classes.resolve("META-INF/aar-link.lst");
        List<String> header = new ArrayList<>();
        for (Path aar : aars) header.add("aar " + aar + " " + Files.getLastModifiedTime(aar).toMillis());
        boolean copy = true;
        if (Files.exists(copiedList)) {
            List<String> old = Files.readAllLines(copiedList);
            if (old.size() >= header.size() && old.subList(0, header.size()).equals(header)
                    && (old.size() == header.size() || !old.get(header.size()).startsWith("aar "))) {
                copy = false;
            } else {
                for (String line : old) {
                    if (line.startsWith("file ")) Files.deleteIfExists(classes.resolve(line.substring(5)));
                }
                Files.delete(copiedList);
            }
        }
        List<String> copiedFiles = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = work.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            if (!Files.exists(stamp)
                    || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir);
                int fixed = aapt1Compat(dir.resolve("res"));
                if (fixed > 0) System.out.printf("[aar-link] %s: %d aapt2-only constructs rewritten for aapt 1%n", name, fixed);
                Files.writeString(stamp, aar.toString());
            }
            if (copy) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                    }
                }
                for (Path jar : jars) copyClasses(jar, classes, copiedFiles);
            }
            boolean hasRes = hasFiles(dir.resolve("res"));
            if (hasRes) res.add(dir.resolve("res").toString());
            if (hasFiles(dir.resolve("assets"))) assets.add(dir.resolve("assets").toString());
            Path rTxt = dir.resolve("R.txt");
            boolean hasSymbols = hasRes || (Files.exists(rTxt) && Files.size(rTxt) > 0);
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (hasSymbols && Files.exists(manifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
                if (!m.find()) throw new IllegalStateException("no package in " + manifest);
                if (!packages.contains(m.group(1))) packages.add(m.group(1));
                if (Files.exists(rTxt)) rTxtByPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rTxt);
            }
        }
        int copied = copiedFiles.size();
        if (copy) {
            List<String> lines = new ArrayList<>(header);
            for (String f : copiedFiles) lines.add("file " + f);
            Files.createDirectories(copiedList.getParent());
            Files.write(copiedList, lines);
        }
        System.out.printf("[aar-link] %d AARs (%d with res, %d R packages), %d class files copied, %d ms%n",
                aars.size(), res.size(), packages.size(), copied, (System.nanoTime() - t0) / 1_000_000);

        // aapt 1 does not create the -J directory, nor the parent of -F
        Path rDir = null, apk = null;
        List<Path> inputs = new ArrayList<>();
        for (int i = 0; i + 1 < aapt.size(); i++) {
            String opt = aapt.get(i), val = aapt.get(i + 1);
            if (opt.equals("-J")) rDir = Path.of(val);
            if (opt.equals("-F")) apk = Path.of(val).toAbsolutePath();
            if (opt.equals("-M") || opt.equals("-S") || opt.equals("-A") || opt.equals("-I")) inputs.add(Path.of(val));
        }
        if (rDir == null || apk == null) throw new IllegalArgumentException("the aapt command needs -J and -F");
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(aapt);
        for (String r : res) { cmd.add("-S"); cmd.add(r); inputs.add(Path.of(r)); }
        for (String a : assets) { cmd.add("-A"); cmd.add(a); inputs.add(Path.of(a)); }
        cmd.add("--output-text-symbols");
        cmd.add(work.toString());

        // up to date? (same command, same input files): then leave app.ap_ and every R.java alone, so
        // that javac has nothing to recompile
        StringBuilder fp = new StringBuilder("aar-link 2\n").append(String.join("\n", cmd)).append('\n');
        for (List<Path> l : rTxtByPackage.values()) for (Path p : l) inputs.add(p);
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator) {
                    fp.append(f).append(' ').append(Files.size(f)).append(' ')
                            .append(Files.getLastModifiedTime(f).toMillis()).append('\n');
                }
            }
        }
        Path fpFile = work.resolve("aapt.inputs");
        Path appRTxt = work.resolve("R.txt");
        if (Files.exists(apk) && Files.exists(appRTxt) && Files.exists(fpFile)
                && Files.readString(fpFile).equals(fp.toString())) {
            System.out.println("[aar-link] aapt: up to date");
            return;
        }
        Files.deleteIfExists(fpFile);
        long t1 = System.nanoTime();
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        System.out.printf("[aar-link] aapt rc=%d, %d ms%n", rc, (System.nanoTime() - t1) / 1_000_000);
        if (rc != 0) System.exit(rc);

        // one R class per library package, holding the symbols of the library's own R.txt with the
        // app's final values (what aapt --extra-packages would give, minus every other library's symbols)
        java.util.Map<String, String[]> app = new java.util.HashMap<>();
        for (String line : Files.readAllLines(appRTxt)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p);
        }
        int missing = 0, written = 0;
        String appPackage = null;
        for (int i = 0; i + 1 < aapt.size(); i++) if (aapt.get(i).equals("-M")) {
            Matcher m = PACKAGE.matcher(Files.readString(Path.of(aapt.get(i + 1)), StandardCharsets.UTF_8));
            if (m.find()) appPackage = m.group(1);
        }
        for (java.util.Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            if (e.getKey().equals(appPackage)) continue;
            java.util.Map<String, java.util.Map<String, String>> byType = new java.util.TreeMap<>();
            for (Path libRTxt : e.getValue()) {
                for (String line : Files.readAllLines(libRTxt)) {
                    String[] p = line.split(" ", 4);
                    if (p.length != 4) continue;
                    String[] v = app.get(p[1] + " " + p[2]);
                    String decl;
                    if (v == null) {
                        missing++; // e.g. only defined in a left-out values-v31: keep the field, with no resource
                        decl = p[0].equals("int[]") ? "int[] " + p[2] + " = { }" : "int " + p[2] + " = 0";
                    } else {
                        decl = v[0] + " " + p[2] + " = " + v[3].trim();
                    }
                    byType.computeIfAbsent(p[1], k -> new java.util.TreeMap<>()).put(p[2], decl);
                }
            }
            StringBuilder java = new StringBuilder("/* generated by src/build/AarLink.java from the library's R.txt"
                    + " and the app's final ids */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (java.util.Map.Entry<String, java.util.Map<String, String>> ty : byType.entrySet()) {
                java.append("    public static final class ").append(ty.getKey()).append(" {\n");
                for (String decl : ty.getValue().values()) java.append("        public static final ").append(decl).append(";\n");
                java.append("    }\n");
            }
            java.append("}\n");
            Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.toString(), StandardCharsets.UTF_8);
            written++;
        }
        System.out.printf("[aar-link] %d library R classes written (%d symbols not in the app: kept as 0)%n", written, missing);
        Files.writeString(fpFile, fp.toString());
    }

    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    private static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>");
    private static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");
    /** framework-res.apk given to aapt with -I is API 29: resource folders for newer APIs cannot link */
    private static final int MAX_API = Integer.getInteger("aarlink.maxApi", 29);

    /**
     * Rewrites what newer AARs (built with aapt2) put in res/values*.xml that aapt 1 rejects:
     * {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>} (lifecycle 2.3, savedstate 1.1:
     * "Found tag id where item is expected"), and a {@code format} on a reused {@code android:} attribute
     * inside a declare-styleable is dropped (constraintlayout 2.0: "Attribute android:alpha has already
     * been defined"); and in layouts a forward {@code "@id/x"} (defined further down the same file with
     * {@code @+id}) becomes {@code "@+id/x"} (material 1.3+: "No resource found that matches the given
     * name (at 'checkedButton' with value '@id/...')"); a percentage written as {@code <dimen>} becomes an
     * {@code <item type="dimen" format="fraction">} (material 1.6: "Fraction types not allowed"); and
     * resource folders for an API above the framework-res given to aapt (29) are left out (material 1.6
     * values-v31: "No resource found ... @android:color/system_neutral1_1000"); at run time those
     * resources then fall back to their unqualified versions. Returns how many places were changed.
     */
    private static int aapt1Compat(Path res) throws IOException {
        if (!Files.isDirectory(res)) return 0;
        int[] n = {0};
        // res/values-v31, color-v31 ... (material 1.6: @android:color/system_* of API 31): left out
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.toList()) {
                Matcher q = API_QUALIFIER.matcher(d.getFileName().toString());
                if (q.find() && Integer.parseInt(q.group(1)) > MAX_API) {
                    deleteTree(d);
                    n[0]++;
                }
            }
        }
        List<Path> files, layouts;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).toList();
        }
        try (Stream<Path> s = Files.walk(res)) {
            layouts = s.filter(p -> p.getParent().getFileName().toString().startsWith("layout")
                    && p.toString().endsWith(".xml")).toList();
        }
        for (Path f : layouts) {
            String xml = Files.readString(f, StandardCharsets.UTF_8);
            String out = xml.replace("=\"@id/", "=\"@+id/");
            if (!out.equals(xml)) {
                n[0]++;
                Files.writeString(f, out, StandardCharsets.UTF_8);
            }
        }
        for (Path f : files) {
            String xml = Files.readString(f, StandardCharsets.UTF_8);
            String out = ID_TAG.matcher(xml).replaceAll(m -> { n[0]++; return "<item type=\"id\" name=\"" + m.group(1) + "\"/>"; });
            out = FRACTION_DIMEN.matcher(out).replaceAll(m -> {
                n[0]++;
                return "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>";
            });
            out = ATTR_TAG.matcher(out).replaceAll(m -> {
                String tag = m.group();
                if (tag.contains("name=\"android:") && FORMAT.matcher(tag).find()) {
                    n[0]++;
                    return Matcher.quoteReplacement(FORMAT.matcher(tag).replaceAll(""));
                }
                return Matcher.quoteReplacement(tag);
            });
            if (!out.equals(xml)) Files.writeString(f, out, StandardCharsets.UTF_8);
        }
        return n[0];
    }

    private static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    private static void unzip(Path zip, Path dest) throws IOException {
        Files.createDirectories(dest);
        try (ZipFile z = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> en = z.entries();
            while (en.hasMoreElements()) {
                ZipEntry e = en.nextElement();
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Copies a jar's entries (not its manifest) into dest, adding their relative names to copied. */
    private static void copyClasses(Path jar, Path dest, List<String> copied) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            Enumeration<? extends ZipEntry> en = z.entries();
            while (en.hasMoreElements()) {
                ZipEntry e = en.nextElement();
                String name = e.getName();
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
                Path out = dest.resolve(name).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + name);
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
                copied.add(name);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.getNameCount() - a.getNameCount())::iterator) {
                Files.delete(p);
            }
        }
    }
}
