// The Android part of the build, run by exec-maven-plugin in generate-sources (java tools/AndroidPrep.java ...).
// Inputs:  target/aar/main/*.aar and target/aar/test/*.aar (copied there by maven-dependency-plugin),
//          src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional).
// Outputs: the classes of every AAR (classes.jar and libs/*.jar) unpacked into target/classes (main AARs)
//          or target/test-classes (test AARs), so that kotlinc, javac and surefire see them;
//          target/android/: copies of the app's and the AARs' res folders made readable by aapt 1,
//          resources.ap_ (linked by aapt against Debian's framework-res.apk), R.txt, the manifest (the
//          app's plus the activities of test AARs) and the merged assets;
//          target/generated-sources/r: R.java of the app (by aapt) and of every library package (from the
//          library's R.txt with the app's final ids, styleables re-sorted);
//          target/test-classes/com/android/tools/test_config.properties, which tells Robolectric where the
//          manifest, the resource apk and the assets are.
// First it copies the source roots (--sources) into target/generated-sources/app, the one source root that kotlinc
// and javac compile, less the R$*.java id tables and each first-commit file that --keep-out names as not yet built.
// It does nothing when its inputs, arguments and outputs are as the last run left them (target/android/stamp.txt).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.NodeList;

/**
 * Keeps the run's settings in static fields that main fills from its arguments. The helpers read
 * base and build directly, so main must set them before copySources or any path work.
 */
public class AndroidPrep {
    /**
     * base is the project folder that the relative inputs are resolved against, and build is the
     * output folder. aapt and frameworkRes must both be given and must be regular files, or main
     * stops before copying anything.
     */
    static Path base, build, aapt, frameworkRes;
    /**
     * These are the defaults when the matching argument is absent. minSdk and targetSdk go to aapt
     * as text, unchecked. versionName replaces ${versionName} in the manifest, so with no argument
     * the placeholder becomes empty.
     */
    static String minSdk = "23", targetSdk = "35", versionName = "";
    /**
     * Resource folders whose -vN qualifier is above this number are deleted before linking. With
     * 29, values-v30 is dropped and values-v29 is kept.
     */
    static int frameworkApi = 29; // Debian's framework-res.apk is Android 10

    /**
     * sources gathers comma-separated root lists from any number of arguments, in order. keepOut
     * gets one base-relative path per argument, and every such path must match a file or
     * copySources throws.
     */
    static final List<String> sources = new ArrayList<>(), keepOut = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // The leading -- is optional, and the value keeps any further '=': "--sources=a=b"
            // gives the key sources and the value "a=b". A known key given without '=' fails at
            // kv[1] with an index error.
            String[] kv = a.replaceFirst("^--", "").split("=", 2);
            switch (kv[0]) {
                case "basedir" -> base = Paths.get(kv[1]);
                case "build" -> build = Paths.get(kv[1]);
                case "aapt" -> aapt = Paths.get(kv[1]);
                case "framework-res" -> frameworkRes = Paths.get(kv[1]);
                case "min-sdk" -> minSdk = kv[1];
                case "target-sdk" -> targetSdk = kv[1];
                case "version-name" -> versionName = kv[1];
                case "framework-api" -> frameworkApi = Integer.parseInt(kv[1]);
                // The roots are not trimmed here; copySources trims each one before resolving it.
                case "sources" -> sources.addAll(List.of(kv[1].split(",")));
                case "keep-out" -> keepOut.add(kv[1].trim());
                default -> throw new IllegalArgumentException(a);
            }
        }
        // List.of rejects null elements, so a missing --aapt or --framework-res ends here with a
        // NullPointerException before the file check.
        for (Path p : List.of(aapt, frameworkRes))
            if (!Files.isRegularFile(p))
                throw new IllegalStateException(p + " is missing: apt-get install aapt android-framework-res");

        // Sources are copied on every run, before the up-to-date check, so generated-sources/app
        // is rebuilt even when the rest is skipped. t0 is taken after this copy, so the printed
        // time leaves it out.
        copySources();
        long t0 = System.nanoTime();
        Path android = build.resolve("android");
        Path genR = build.resolve("generated-sources/r");
        Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        // list returns paths sorted by name, so the AARs are handled in a fixed order. That order
        // decides which AAR wins when two of them hold the same class, resource path or asset,
        // because later files overwrite earlier ones.
        List<Path> mainAars = list(build.resolve("aar/main"), ".aar");
        List<Path> testAars = list(build.resolve("aar/test"), ".aar");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path appAssets = base.resolve("src/main/assets");

        // Up to date? (same arguments, AARs, app resources, manifest and script; outputs still there)
        String stamp = String.join(" ", args) + "\n" + stamp(Stream.of(mainAars, testAars, files(appRes),
                files(appAssets), List.of(manifest, base.resolve("tools/AndroidPrep.java"))).flatMap(List::stream).toList());
        // The stamp is the argument line plus the path, size and modification time of each
        // existing input. A change in argument order, an added or removed file, or a new size or
        // time makes the texts differ and forces a full rebuild.
        Path stampFile = android.resolve("stamp.txt");
        Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");
        Path mainMarker = classes.resolve("META-INF/android-prep.txt");
        Path testMarker = testClasses.resolve("META-INF/android-prep.txt");
        // All of these must hold before work is skipped. Deleting classes or test-classes alone
        // also removes its marker, and then everything is redone even though the stamp still
        // matches.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(testConfig)
                && Files.isDirectory(genR) && Files.exists(mainMarker) && Files.exists(testMarker)) {
            System.out.println("[android-prep] up to date");
            return;
        }
        // Only target/android and generated-sources/r are wiped. Classes unpacked earlier into
        // classes or test-classes are overwritten, not deleted, so those of an AAR that is no
        // longer listed stay there.
        deleteTree(android);
        deleteTree(genR);
        Files.createDirectories(android);
        Files.createDirectories(genR);

        // 1. unpack the AARs
        record Lib(String name, String pkg, Path res, List<String> rTxt) {}
        List<Lib> libs = new ArrayList<>();
        // The key is the resolved output path of a META-INF/services file, and the value is the
        // text of every copy of it, joined. The TreeMap writes the files in path order.
        Map<String, StringBuilder> services = new TreeMap<>();
        Path assets = android.resolve("assets");
        Files.createDirectories(assets);
        int nClasses = 0;
        for (Path aar : Stream.concat(mainAars.stream(), testAars.stream()).toList()) {
            // Main and test AARs come from different folders, so contains is true exactly for the
            // AARs of aar/test.
            boolean test = testAars.contains(aar);
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path resDir = android.resolve("aar-res").resolve(name);
            String pkg = null;
            List<String> rTxt = List.of();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Any entry under libs/ that ends in .jar is unpacked, nested folders
                    // included.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) {
                            nClasses += unpackJar(in, test ? testClasses : classes, services);
                        }
                    } else if (n.startsWith("res/")) {
                        copy(z, e, resDir.resolve(n));
                    } else if (n.startsWith("assets/")) {
                        // Assets of all AARs share one folder, so a later AAR's file replaces an
                        // earlier one with the same relative path. The app's assets, copied
                        // afterwards, replace both.
                        copy(z, e, assets.resolve(n.substring("assets/".length())));
                    } else if (n.equals("AndroidManifest.xml")) {
                        String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // The package is found with a regex on the raw text, taking the first
                        // package="..." attribute. With none, pkg stays null and step 5 writes no
                        // R.java for this library.
                        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                        if (mm.find()) pkg = mm.group(1);
                    } else if (n.equals("R.txt")) {
                        rTxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).lines().toList();
                    }
                }
            }
            // res is null when the AAR has no res/ files, so the AAR adds no -S folder to the aapt
            // command.
            libs.add(new Lib(name, pkg, Files.isDirectory(resDir.resolve("res")) ? resDir.resolve("res") : null, rTxt));
        }
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            // META-INF/services files are merged across AARs; they go where the first of them went
            Path f = Paths.get(s.getKey());
            // The parent folder is created for each service path, since it may lie in classes or
            // in test-classes.
            Files.createDirectories(f.getParent());
            Files.writeString(f, s.getValue().toString());
        }
        // App assets are copied after those of the AARs, so the app's file wins on a shared path.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        // The markers are written only after every AAR has unpacked without an exception, and the
        // up-to-date check needs both of them.
        for (Path marker : List.of(mainMarker, testMarker)) { // the AARs' classes are in place
            Files.createDirectories(marker.getParent());
            Files.writeString(marker, "classes of the AARs in " + build.resolve("aar") + " unpacked here\n");
        }

        // 2. make the resources (a copy of the app's, and the AARs') readable by aapt 1 and Android 10's
        // framework-res.apk
        Framework fw = Framework.load(aapt, frameworkRes);
        int dropped = 0, edited = 0;
        List<Path> xmlFiles = new ArrayList<>();
        Path appResCopy = android.resolve("app-res");
        // The edits in step 2 work on this copy, so src/main/res itself is never changed. The copy
        // sits inside target/android, which was emptied above, so it starts fresh.
        if (Files.isDirectory(appRes)) copyTree(appRes, appResCopy);
        List<Path> resDirs = new ArrayList<>();
        // The app folder goes first in resDirs because the aapt command adds -S folders in this
        // order.
        if (Files.isDirectory(appResCopy)) resDirs.add(appResCopy);
        for (Lib lib : libs) if (lib.res() != null) resDirs.add(lib.res());
        List<String> appEdits = new ArrayList<>();
        for (Path res : resDirs) {
            try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
                for (Path dir : dirs) {
                    // The pattern only matches a version qualifier at the end of the folder name.
                    // With frameworkApi 29, drawable-night-v31 has 31 > 29 and is deleted, while
                    // values-v21 is kept.
                    Matcher v = Pattern.compile("-v(\\d+)$").matcher(dir.getFileName().toString());
                    if (v.find() && Integer.parseInt(v.group(1)) > frameworkApi) {
                        deleteTree(dir); // qualifiers newer than the framework aapt links against
                        dropped++;
                        if (res == appResCopy) appEdits.add(dir.getFileName() + "/ (dropped)");
                        continue;
                    }
                    // A plain file directly in a res folder yields no entries, because files
                    // returns an empty list for anything that is not a directory.
                    for (Path f : files(dir)) if (f.toString().endsWith(".xml")) xmlFiles.add(f);
                }
            }
        }
        // One map serves the app and every library. A macro name defined twice keeps whichever
        // definition is read last, in resDirs order and then file order.
        Map<String, String> macros = new HashMap<>(); // aapt 2's <macro>: expanded here, aapt 1 has none
        for (Path f : xmlFiles)
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = Framework.MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        for (Path f : xmlFiles) {
            String s = Files.readString(f, StandardCharsets.UTF_8);
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // Macros are expanded before sanitizing, so references that a macro expands to are
            // also checked against the framework.
            String t = fw.expandMacros(s, macros);
            t = values ? fw.sanitizeValues(t) : fw.sanitizeXml(t);
            // Only files whose text changed are rewritten and counted. App files are reported by
            // their path relative to app-res.
            if (!t.equals(s)) {
                Files.writeString(f, t, StandardCharsets.UTF_8);
                edited++;
                if (f.startsWith(appResCopy)) appEdits.add(appResCopy.relativize(f).toString());
            }
        }
        if (!appEdits.isEmpty()) System.out.println("[android-prep] app resources changed for aapt 1: " + appEdits);

        // 3. the manifest: the app's (its ${versionName} the pom's version), plus the activities that test AARs
        // declare (as Gradle's manifest merger does for unit tests), e.g. ui-test-manifest's ComponentActivity,
        // which createComposeRule() starts.
        // aapt compiles it into the resource apk, and Robolectric takes the activities from there.
        String appPkg = attr(Files.readString(manifest), "package");
        // The replacement is literal text. appPkg comes from the first package="..." in the
        // manifest text, and attr throws if there is none.
        String merged = Files.readString(manifest).replace("${versionName}", versionName);
        StringBuilder extra = new StringBuilder();
        // Only test AARs contribute activities; the manifests of main AARs are not merged.
        for (Path aar : testAars)
            try (ZipFile z = new ZipFile(aar.toFile())) {
                ZipEntry e = z.getEntry("AndroidManifest.xml");
                if (e == null) continue;
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(true);
                // Every activity element in the manifest is taken, at any depth, by its qualified
                // tag name.
                NodeList acts = dbf.newDocumentBuilder().parse(z.getInputStream(e)).getElementsByTagName("activity");
                Transformer tf = TransformerFactory.newInstance().newTransformer();
                // The XML declaration is left out because each activity is pasted into the middle
                // of the app's manifest.
                tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                for (int i = 0; i < acts.getLength(); i++) {
                    StringWriter w = new StringWriter();
                    tf.transform(new DOMSource(acts.item(i)), new StreamResult(w));
                    // ${applicationId} in the AAR's activity becomes the app's package, since no
                    // manifest merger fills it in.
                    extra.append("        ").append(w.toString().replace("${applicationId}", appPkg)).append('\n');
                }
            }
        // Every "</application>" is replaced. If the manifest has none, the activities are
        // silently not added.
        merged = merged.replace("</application>", extra + "    </application>");
        Path mergedManifest = android.resolve("AndroidManifest.xml");
        Files.writeString(mergedManifest, merged);

        // 4. aapt: link app + library resources into one resource apk and write the app's R.java and R.txt
        Path apk = android.resolve("resources.ap_");
        // -J writes the app's R.java under genR, and --output-text-symbols writes R.txt into
        // target/android. Step 5 reads that R.txt as the table of final ids.
        List<String> cmd = new ArrayList<>(List.of(aapt.toString(), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk,
                "-M", mergedManifest.toString(), "-I", frameworkRes.toString(), "-A", assets.toString(),
                "-J", genR.toString(), "--output-text-symbols", android.toString(), "-F", apk.toString()));
        // app res first: with several -S, aapt 1 takes a resource from the first folder that has it
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        // Output is merged with errors and read to its end before waitFor, so aapt cannot stall on
        // a full pipe. It is printed only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(out);
            throw new IllegalStateException("aapt failed (" + libs.size() + " AARs)");
        }

        // 5. R.java of each library package, from its R.txt with the final ids of the app's R.txt
        Symbols app = Symbols.read(Files.readAllLines(android.resolve("R.txt")));
        // Libraries that share a package are merged into one R.java. Symbols.read keeps the first
        // entry of each name, so the earlier library's line wins.
        Map<String, List<List<String>>> byPkg = new TreeMap<>();
        for (Lib lib : libs)
            if (lib.pkg() != null && !lib.pkg().equals(appPkg) && !lib.rTxt().isEmpty())
                byPkg.computeIfAbsent(lib.pkg(), k -> new ArrayList<>()).add(lib.rTxt());
        int missing = 0;
        for (Map.Entry<String, List<List<String>>> e : byPkg.entrySet()) {
            List<String> lines = e.getValue().stream().flatMap(List::stream).toList();
            StringBuilder sb = new StringBuilder();
            missing += Symbols.read(lines).writeLibraryR(e.getKey(), app, sb);
            // For the package com.example.ui, the file is genR/com/example/ui/R.java.
            Path f = genR.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }

        // 6. where Robolectric finds them
        Properties props = new Properties();
        // The paths are written absolute, so they do not depend on the folder that the tests run
        // in.
        props.setProperty("android_merged_manifest", android.resolve("AndroidManifest.xml").toAbsolutePath().toString());
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPkg);
        Files.createDirectories(testConfig.getParent());
        try (Writer w = Files.newBufferedWriter(testConfig)) {
            props.store(w, "written by tools/AndroidPrep.java");
        }
        // The stamp is written last. target/android, and the old stamp with it, was deleted above,
        // so a failure at any earlier step leaves no stamp and the next run does everything again.
        Files.writeString(stampFile, stamp);
        System.out.printf("[android-prep] %d AARs (%d classes), %d resource folders dropped, %d files edited for aapt 1, "
                        + "R for %s and %d library packages (%d symbols absent), %.1f s%n",
                libs.size(), nClasses, dropped, edited, appPkg, byPkg.size(), missing, (System.nanoTime() - t0) / 1e9);
    }

    // ---- the framework that aapt links against: which android: attributes and resources it knows
    static class Framework {
        /**
         * Filled by load from aapt's dump; the sanitizers keep only references found here.
         */
        final Set<String> pub = new HashSet<>(); // "attr/name", "color/name", ...

        /**
         * Runs "aapt dump resources" on the framework apk and keeps every spec line that carries
         * exactly the flags in the pattern. A line with android:attr/foo and those flags adds
         * "attr/foo".
         */
        static Framework load(Path aapt, Path apk) throws Exception {
            Framework fw = new Framework();
            Process p = new ProcessBuilder(aapt.toString(), "dump", "resources", apk.toString()).start();
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+): flags=0x40000000");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    if (m.find()) fw.pub.add(m.group(1) + "/" + m.group(2));
                }
            }
            // The exit code is not checked. The size check takes its place: fewer than 1000
            // entries means the dump failed or the file is not a framework apk.
            p.waitFor();
            if (fw.pub.size() < 1000) throw new IllegalStateException("could not read " + apk);
            return fw;
        }

        static final Pattern REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)");

        boolean refsOk(String s) {
            Matcher m = REF.matcher(s);
            while (m.find()) {
                String type = m.group(1) == null ? "attr" : m.group(1);
                if (!pub.contains(type + "/" + m.group(2))) return false;
            }
            return true;
        }

        /**
         * Matches a style item named after an android: attribute, either self-closing or with its
         * body in group 2. The lazy DOTALL match stops at the first </item>.
         */
        static final Pattern ITEM = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL);
        static final Pattern ATTR = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);
        /**
         * Group 1 is null for a self-closing item, which the filter in sanitizeValues always
         * keeps.
         */
        static final Pattern ANY_ITEM = Pattern.compile("<item\\b[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL);
        static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([\\w.]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
        /**
         * Matches a dimen whose whole body is a number followed by % or %p, such as 50% or
         * -12.5%p.
         */
        static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([\\w.]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");
        static final Pattern ID = Pattern.compile("<id\\s+name=\"([\\w.]+)\"\\s*(?:/>|>[^<]*</id>)");
        static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        static final Pattern ANY_ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);
        /**
         * The first branch covers format before name: groups 1 and 2 hold the text around the
         * dropped format. The second branch covers format after name, with the text before it in
         * group 3.
         */
        static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:)|(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"");

        String expandMacros(String s, Map<String, String> macros) {
            s = replace(MACRO, s, m -> "");
            for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                s = replace(MACRO_REF, s, m -> macros.getOrDefault(m.group(1), m.group()));
            return s;
        }

        // values: aapt 2 forms that aapt 1 lacks (<id>, <dimen> of a fraction, android: attributes given a
        // format again, an attribute twice in one styleable); style items and styleable entries for android:
        // attributes that Android 10 lacks, and items whose value names a framework resource it lacks
        String sanitizeValues(String s) {
            // <id name="foo"/> becomes <item type="id" name="foo"/>.
            s = replace(ID, s, m -> "<item type=\"id\" name=\"" + m.group(1) + "\"/>");
            // <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
            // format="fraction">50%</item>.
            s = replace(FRACTION_DIMEN, s, m -> "<item type=\"dimen\" name=\"" + m.group(1) + "\" format=\"fraction\">" + m.group(2) + "</item>");
            // Only the format attribute and its leading whitespace are removed; the other
            // attributes of the <attr> stay in place.
            s = replace(ANDROID_ATTR_FORMAT, s, m -> m.group(1) != null ? m.group(1) + " " + m.group(2) : m.group(3));
            // The seen set is new for each declare-styleable, so an attr is removed only when it
            // repeats within the same styleable.
            s = replace(STYLEABLE, s, m -> {
                Set<String> seen = new HashSet<>();
                return m.group(1) + replace(ANY_ATTR, m.group(2), a -> seen.add(a.group(1)) ? a.group() : "") + m.group(3);
            });
            // Style items for android: attributes unknown to the framework are removed whole, with
            // their value.
            s = replace(ITEM, s, m -> pub.contains("attr/" + m.group(1)) ? m.group() : "");
            // The same rule applies to <attr name="android:..."> anywhere, including inside
            // styleables.
            s = replace(ATTR, s, m -> pub.contains("attr/" + m.group(1)) ? m.group() : "");
            // This runs after the passes above, so an item kept there is still removed here if its
            // body names a framework resource that pub lacks.
            s = replace(ANY_ITEM, s, m -> m.group(1) == null || refsOk(m.group(1)) ? m.group() : "");
            return s;
        }

        static final Pattern XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"([^\"]*)\"");

        // layouts, drawables, colors ...: drop android: attributes that Android 10 lacks; aapt 1 wants @+id/
        // where an id is named before (or in another file than) the view that declares it
        String sanitizeXml(String s) {
            // Only a reference right after a quote, that is a whole attribute value, becomes
            // @+id/.
            s = s.replace("\"@id/", "\"@+id/");
            // The attribute and its leading whitespace are dropped when pub lacks its name or when
            // its value names an unknown framework resource.
            return replace(XML_ATTR, s, m -> pub.contains("attr/" + m.group(1)) && refsOk(m.group(2)) ? m.group() : "");
        }

        /**
         * Calls f once per match, in order. quoteReplacement makes any $ or \ in f's result
         * literal.
         */
        static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
            Matcher m = p.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
            m.appendTail(sb);
            return sb.toString();
        }
    }

    // ---- R.txt symbols
    static class Symbols {
        /**
         * Values are kept as their text, such as 0x7f040001, and copied into R.java unchanged.
         */
        final Map<String, String> ints = new LinkedHashMap<>();       // "type name" -> value text
        final Map<String, int[]> arrays = new LinkedHashMap<>();      // styleable name -> ids
        final Map<String, Integer> indexes = new LinkedHashMap<>();  // styleable child -> index

        /**
         * Lines read "int type name value" or "int[] styleable name { ids }". Splitting into four
         * words keeps the spaced id list whole in w[3], and shorter lines are skipped. "int
         * styleable Foo_bar 2" goes to indexes as Foo_bar → 2. In every map the first line for a
         * name wins.
         */
        static Symbols read(List<String> lines) {
            Symbols s = new Symbols();
            for (String l : lines) {
                String[] w = l.trim().split("\\s+", 4);
                if (w.length < 4) continue;
                if (w[0].equals("int[]")) {
                    String body = w[3].replaceAll("[{}]", "").trim();
                    int[] ids = body.isEmpty() ? new int[0]
                            : Arrays.stream(body.split(",")).map(String::trim).mapToInt(x -> Integer.decode(x)).toArray();
                    s.arrays.putIfAbsent(w[2], ids);
                } else if (w[1].equals("styleable")) {
                    s.indexes.putIfAbsent(w[2], Integer.decode(w[3].trim()));
                } else {
                    s.ints.putIfAbsent(w[1] + " " + w[2], w[3].trim());
                }
            }
            return s;
        }

        // this = one library's R.txt (its own ids); app = the app's final R.txt
        int writeLibraryR(String pkg, Symbols app, StringBuilder sb) {
            int missing = 0;
            Map<String, StringBuilder> types = new TreeMap<>();
            // Each library symbol takes the app's value for the same type and name. Inner classes
            // come out in type-name order, and symbols within a class keep their first-seen order.
            for (String key : ints.keySet()) {
                String[] tn = key.split(" ");
                String v = app.ints.get(key);
                if (v == null) { v = "0"; missing++; }
                types.computeIfAbsent(tn[0], k -> new StringBuilder())
                        .append("    public static final int ").append(tn[1]).append(" = ").append(v).append(";\n");
            }
            // styleables: the library's attribute list with final ids, sorted by id like aapt does
            Map<Integer, String> libAttrById = new HashMap<>();
            // Maps each nonzero library attr id to its name. It is used only for array positions
            // that have no index name.
            for (Map.Entry<String, String> e : ints.entrySet())
                if (e.getKey().startsWith("attr ") && Integer.decode(e.getValue()) != 0)
                    libAttrById.put(Integer.decode(e.getValue()), e.getKey().substring(5));
            for (Map.Entry<String, int[]> e : arrays.entrySet()) {
                String st = e.getKey();
                int[] libIds = e.getValue();
                String[] child = new String[libIds.length];
                // child[i] is the index name for position i; for styleable Foo, Foo_bar=1 gives
                // child[1]="Foo_bar". An index is skipped when a longer styleable name is also its
                // prefix: Foo_Bar_baz belongs to Foo_Bar, not to Foo. Out-of-range positions are
                // ignored, and only the first name per position is kept.
                for (Map.Entry<String, Integer> c : indexes.entrySet())
                    if (c.getKey().startsWith(st + "_") && c.getValue() < libIds.length && child[c.getValue()] == null
                            && arrays.keySet().stream().noneMatch(o -> o.length() > st.length() && c.getKey().startsWith(o + "_")))
                        child[c.getValue()] = c.getKey();
                // The id goes in the high 32 bits and the old position in the low 32 bits, so
                // sorting orders by id and breaks ties by position. Missing attributes, now id 0,
                // sort first.
                long[] sorted = new long[libIds.length];
                for (int i = 0; i < libIds.length; i++) {
                    int id = libIds[i];
                    // framework attributes (0x01......) keep their ids: public framework ids never change, and
                    // Robolectric's SDK 35 knows those that Android 10's framework-res.apk lacks (lStar ...)
                    if ((id >>> 24) != 0x01) { // an attribute of the app or of a library: take its final id
                        // (by the child's name: AGP 8 writes 0 for every library attribute id in R.txt)
                        String an = child[i] != null ? child[i].substring(st.length() + 1) : libAttrById.get(id);
                        // For child Foo_bar, the name is "bar", looked up in the app's table as
                        // "attr bar".
                        String v = an == null ? null : app.ints.get("attr " + an);
                        if (v == null) { missing++; id = 0; } else id = Integer.decode(v);
                    }
                    sorted[i] = ((long) id << 32) | i; // sort by id, keep the old index
                }
                Arrays.sort(sorted, 0, sorted.length);
                StringBuilder arr = new StringBuilder();
                StringBuilder idx = new StringBuilder();
                // Each new position j becomes the index constant. Suppose the library lists bar
                // and then android_text, and bar's final id is 0x7f040002 while android_text keeps
                // 0x01010000. The sort swaps them, giving Foo_android_text = 0 and Foo_bar = 1.
                for (int j = 0; j < sorted.length; j++) {
                    int id = (int) (sorted[j] >>> 32), old = (int) (sorted[j] & 0xffffffffL);
                    arr.append(j == 0 ? "" : ", ").append(String.format("0x%08x", id));
                    // A position without an index name still keeps its id in the array but gets no
                    // constant.
                    if (child[old] != null)
                        idx.append("    public static final int ").append(child[old]).append(" = ").append(j).append(";\n");
                }
                types.computeIfAbsent("styleable", k -> new StringBuilder())
                        .append("    public static final int[] ").append(st).append(" = { ").append(arr).append(" };\n")
                        .append(idx);
            }
            // One top-level R class holds one public static final nested class per symbol type.
            sb.append("// generated by tools/AndroidPrep.java\npackage ").append(pkg).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            sb.append("}\n");
            return missing;
        }
    }

    // ---- the compiled sources: every source root's files but the R$ tables and the kept-out ones
    static void copySources() throws IOException {
        // The output folder is emptied first, so source files deleted since the last run do not
        // linger.
        Path out = build.resolve("generated-sources/app");
        deleteTree(out);
        // missing starts with every keep-out path, and each path found is removed. Anything left
        // after the walk named no file, and the method throws.
        Set<String> missing = new TreeSet<>(keepOut);
        for (String root : sources) {
            Path r = base.resolve(root.trim());
            if (!Files.isDirectory(r)) continue;
            for (Path f : files(r)) {
                // The path is relative to base with forward slashes, so --keep-out must use that
                // form, such as src/main/java/a/B.kt.
                String rel = base.relativize(f).toString().replace('\\', '/');
                if (missing.remove(rel) || f.getFileName().toString().startsWith("R$")) continue;
                // Files land relative to their own root, so the packages of all roots merge into
                // one tree. Files.copy without REPLACE_EXISTING throws if two roots hold the same
                // relative path.
                Path to = out.resolve(r.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
            }
        }
        if (!missing.isEmpty()) throw new IllegalStateException("kept-out files not found: " + missing);
    }

    // ---- files
    static int unpackJar(InputStream in, Path out, Map<String, StringBuilder> services) throws IOException {
        // Returns the number of .class entries written.
        int n = 0;
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String name = e.getName();
            // The jar manifest, module-info classes and multi-release version folders are not
            // unpacked.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                    || name.startsWith("META-INF/versions/")) continue;
            Path f = out.resolve(name).normalize();
            // Entries whose normalized path would leave the output folder, such as "../x", are
            // skipped.
            if (!f.startsWith(out)) continue;
            // Service files are only collected here; main writes them once every AAR is read. The
            // appended newline keeps the last line of one copy apart from the first line of the
            // next.
            if (name.startsWith("META-INF/services/")) {
                services.computeIfAbsent(f.toString(), k -> new StringBuilder())
                        .append(new String(z.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                continue;
            }
            Files.createDirectories(f.getParent());
            // A later entry with the same path replaces the earlier file, so the jar or AAR read
            // last wins.
            Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            if (name.endsWith(".class")) n++;
        }
        return n;
    }

    /**
     * Copies one zip entry to the given path, creating its parent folders and replacing any file
     * already there.
     */
    static void copy(ZipFile z, ZipEntry e, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        try (InputStream in = z.getInputStream(e)) {
            Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Each file keeps its path relative to from, and existing targets are replaced.
     */
    static void copyTree(Path from, Path to) throws IOException {
        for (Path f : files(from)) {
            Path t = to.resolve(from.relativize(f).toString());
            Files.createDirectories(t.getParent());
            Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Returns the direct children whose names end in suffix, sorted, or an empty list when dir is
     * not a folder.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    /**
     * Returns every regular file below dir, at any depth and sorted by full path, or an empty list
     * when dir is not a folder.
     */
    static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().toList();
        }
    }

    /**
     * Reverse path order deletes children before their parent folders.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    /**
     * Inputs that do not exist are left out, so a file appearing later still changes the stamp.
     */
    static String stamp(List<Path> inputs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path p : inputs)
            if (Files.exists(p))
                sb.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        return sb.toString();
    }

    /**
     * name is used as regex text, and the first match anywhere in the text wins.
     */
    static String attr(String xml, String name) {
        Matcher m = Pattern.compile(name + "=\"([^\"]+)\"").matcher(xml);
        if (!m.find()) throw new IllegalStateException("no " + name + " in manifest");
        return m.group(1);
    }
}
