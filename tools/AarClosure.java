// Computes the flat closure of the Android (AAR) dependencies named in android-deps.txt and
// writes it into pom.xml between the markers <!-- BEGIN android-closure --> and <!-- END android-closure -->.
//
// Why: Google's POMs name many AARs without <type>aar</type> (Maven then asks for a .jar that does not
// exist), use hard version ranges like [2.6.1,2.6.1] that Maven cannot reconcile, and Kotlin-multiplatform
// roots (ui, runtime, lifecycle-runtime ...) whose real classes are in the -android / -jvm artifact.
// So every androidx / com.google.android artifact is declared directly in the pom, with its real type,
// the highest version asked for anywhere (as Gradle picks), and an exclusion of all its transitive
// dependencies. Other jars (Kotlin stdlib, coroutines, guava, hamcrest ...) are declared directly at the
// highest version asked for and Maven resolves their own transitive jars as usual (less the dropped ones).
//
// Run (needs network to the Maven repository for POMs that are not in ~/.m2 yet):
//   java tools/AarClosure.java android-deps.txt pom.xml
// android-deps.txt lines:  main G:A:V | test G:A:V | pin G:A:V (A may be *) | drop G:A   (# comments)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;

/**
 * Reads the dependency list, settles one version per group:artifact over everything reachable from
 * the roots, and rewrites the generated block of the pom. main fills the shared static PINS and
 * DROP first, because ask and edges consult them at every step; POMS caches each parsed POM for
 * the run. closure repeats a breadth-first walk over edges until the version map stops changing.
 * edges reads dependencies through pom, which fetches a missing POM with mvn. reachable then walks
 * from the main roots alone to split main scope from test scope, and the output loop splices one
 * dependency element per artifact between the markers.
 */
public class AarClosure {
    /**
     * v is null when the POM gives no version, scope is compile when none is written, and ga() is
     * the group:artifact key every map here uses.
     */
    record Dep(String g, String a, String v, String scope, boolean optional) {
        String ga() { return g + ":" + a; }
    }
    /**
     * packaging stays jar unless the POM has a top-level <packaging>; deps holds every top-level
     * dependency, unfiltered.
     */
    record Pom(String packaging, List<Dep> deps) {}

    /**
     * The same path is handed to mvn in pom(), so a fetched POM lands exactly where pomPath looks.
     */
    static final Path REPO = Paths.get(System.getProperty("maven.repo.local",
            System.getProperty("user.home") + "/.m2/repository"));
    /**
     * Keyed by group:artifact:version, so closure's repeated rounds parse each file once.
     */
    static final Map<String, Pom> POMS = new HashMap<>();
    /**
     * Keys are group:artifact or group:*; a later pin line for the same key replaces the earlier
     * one.
     */
    static final Map<String, String> PINS = new LinkedHashMap<>();
    static final Set<String> DROP = new HashSet<>();

    /**
     * Decides both whose POM edges are followed and who is declared with a detected type and a
     * blanket exclusion; anything else is a plain jar left to Maven.
     */
    static boolean android(String ga) {
        return ga.startsWith("androidx.") || ga.startsWith("com.google.android.") || ga.startsWith("android.arch.")
                || ga.startsWith("io.coil-kt:") || ga.startsWith("com.airbnb.android:") || ga.equals("org.greenrobot:eventbus")
                || ga.startsWith("com.android.installreferrer:") || ga.startsWith("com.facebook.android:") || ga.startsWith("com.google.accompanist:");
    }

    // Maven-like version order: numbers numerically, a qualifier (alpha, beta, rc) sorts before the release.
    static int cmp(String x, String y) {
        // Parts are split on dots and dashes, so 1.10.0-rc01 becomes 1, 10, 0, rc01, compared
        // position by position.
        String[] a = x.split("[.\\-]"), b = y.split("[.\\-]");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String p = i < a.length ? a[i] : null, q = i < b.length ? b[i] : null;
            // x ran out first: a trailing 0 counts as equal (1.2 vs 1.2.0 gives 0), another number
            // makes x older (1.2 vs 1.2.1 gives -1), a qualifier makes x the newer release (1.0 vs
            // 1.0-alpha01 gives 1).
            if (p == null) return q.matches("\\d+") ? (Integer.parseInt(q) == 0 ? 0 : -1) : 1;
            if (q == null) return p.matches("\\d+") ? (Integer.parseInt(p) == 0 ? 0 : 1) : -1;
            boolean pn = p.matches("\\d+"), qn = q.matches("\\d+");
            // Numbers compare numerically (2.10 beats 2.9), a number beats a word, and words
            // compare alphabetically ignoring case, so alpha01 < beta01 < rc01.
            int c = pn && qn ? Long.compare(Long.parseLong(p), Long.parseLong(q))
                    : pn ? 1 : qn ? -1 : p.compareToIgnoreCase(q);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * A range gives its lower bound, so [2.6.1,2.6.1] gives 2.6.1; a plain version is only
     * trimmed, and null stays null for edges to skip.
     */
    static String cleanVersion(String v) {
        if (v == null) return null;
        v = v.trim();
        if (v.startsWith("[") || v.startsWith("(")) v = v.substring(1, v.length() - 1).split(",")[0].trim();
        return v;
    }

    /**
     * androidx.core:core at 1.0 maps to REPO/androidx/core/core/1.0/core-1.0.pom.
     */
    static Path pomPath(String ga, String v) {
        String[] p = ga.split(":");
        return REPO.resolve(p[0].replace('.', '/')).resolve(p[1]).resolve(v).resolve(p[1] + "-" + v + ".pom");
    }

    /**
     * A missing file is fetched non-transitively, so only this POM is downloaded; a failed fetch
     * stops the whole run with a hint to pin another version.
     */
    static Pom pom(String ga, String v) throws Exception {
        String key = ga + ":" + v;
        Pom cached = POMS.get(key);
        if (cached != null) return cached;
        Path f = pomPath(ga, v);
        if (!Files.isRegularFile(f)) {
            System.err.println("fetching " + key);
            Process pr = new ProcessBuilder("mvn", "-q", "-B", "dependency:get", "-Dtransitive=false",
                    "-Dmaven.repo.local=" + REPO, "-Dartifact=" + key + ":pom").inheritIO().start();
            if (pr.waitFor() != 0 || !Files.isRegularFile(f))
                throw new IllegalStateException("POM not served: " + key + " (pin another version in android-deps.txt)");
        }
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Document d = dbf.newDocumentBuilder().parse(f.toFile());
        Element root = d.getDocumentElement();
        String packaging = "jar";
        List<Dep> deps = new ArrayList<>();
        // Only direct children of <project> are scanned, so <dependencyManagement> entries and
        // parent POMs are never read.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element e)) continue;
            if (e.getTagName().equals("packaging")) packaging = e.getTextContent().trim();
            if (!e.getTagName().equals("dependencies")) continue;
            for (Node m = e.getFirstChild(); m != null; m = m.getNextSibling()) {
                if (!(m instanceof Element de)) continue;
                String g = text(de, "groupId"), a = text(de, "artifactId"), dv = text(de, "version");
                // Only these two placeholders are replaced; any other ${...} reference stays as
                // written.
                if ("${project.groupId}".equals(g)) g = ga.split(":")[0];
                if ("${project.version}".equals(dv)) dv = v;
                String scope = text(de, "scope");
                deps.add(new Dep(g, a, cleanVersion(dv), scope == null ? "compile" : scope,
                        "true".equals(text(de, "optional"))));
            }
        }
        Pom p = new Pom(packaging, deps);
        POMS.put(key, p);
        return p;
    }

    /**
     * Direct children only, so a groupId inside a dependency's <exclusions> is never taken for its
     * own; an absent tag gives null.
     */
    static String text(Element e, String tag) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element c && c.getTagName().equals(tag)) return c.getTextContent().trim();
        return null;
    }

    static List<Dep> edges(String ga, String v) throws Exception {
        if (!android(ga)) return List.of(); // Maven resolves plain jars' own dependencies itself
        List<Dep> out = new ArrayList<>();
        for (Dep d : pom(ga, v).deps()) {
            // Keeps what a consumer inherits: non-optional compile or runtime dependencies; test,
            // provided, system and import scopes are left out.
            if (d.optional() || !(d.scope().equals("compile") || d.scope().equals("runtime"))) continue;
            if (DROP.contains(d.ga()) || d.v() == null) continue;
            out.add(d);
        }
        return out;
    }

    // Highest version asked for by any artifact reachable from the roots, recomputed until stable so that
    // edges of versions that lost are forgotten.
    static Map<String, String> closure(List<String[]> roots) throws Exception {
        // Each round rebuilds next from scratch: roots first, then each reached artifact expanded
        // once, at the higher of last round's version and this round's requests so far.
        Map<String, String> ver = new TreeMap<>();
        for (int round = 0; round < 50; round++) {
            Map<String, String> next = new TreeMap<>();
            Deque<String> work = new ArrayDeque<>();
            Set<String> seen = new HashSet<>();
            for (String[] r : roots) ask(next, r[0] + ":" + r[1], r[2]);
            work.addAll(next.keySet());
            while (!work.isEmpty()) {
                String ga = work.poll();
                // Expanded once per round, so a version raised after expansion only takes effect
                // next round; hence the repeated rounds.
                if (!seen.add(ga)) continue;
                String v = ver.getOrDefault(ga, next.get(ga));
                // Example: round 1 expands B at 1.0, then meets a request for B 2.0; next holds
                // 2.0 but B's 1.0 edges were followed. Round 2 starts B at 2.0 from ver, the
                // 1.0-only edges vanish, and an unchanged round 3 returns.
                if (next.containsKey(ga) && cmp(next.get(ga), v) > 0) v = next.get(ga);
                for (Dep d : edges(ga, v)) {
                    ask(next, d.ga(), d.v());
                    if (!seen.contains(d.ga())) work.add(d.ga());
                }
            }
            if (next.equals(ver)) return ver;
            ver = next;
        }
        throw new IllegalStateException("no fixpoint");
    }

    /**
     * Exact group:artifact pin first, else the group-wide group:* one, else null.
     */
    static String pin(String ga) {
        String p = PINS.get(ga);
        return p != null ? p : PINS.get(ga.split(":")[0] + ":*");
    }

    static void ask(Map<String, String> m, String ga, String v) {
        // A pin replaces every requested version, roots included, so the map holds exactly the
        // pin.
        if (pin(ga) != null) v = pin(ga);
        String old = m.get(ga);
        // Keeps the highest request; a first request always lands.
        if (old == null || cmp(v, old) > 0) m.put(ga, v);
    }

    /**
     * Everything in the closure not reached from the main roots at the final versions goes to test
     * scope.
     */
    static Set<String> reachable(List<String[]> roots, Map<String, String> ver) throws Exception {
        Set<String> seen = new TreeSet<>();
        Deque<String> work = new ArrayDeque<>();
        for (String[] r : roots) work.add(r[0] + ":" + r[1]);
        while (!work.isEmpty()) {
            String ga = work.poll();
            if (!seen.add(ga)) continue;
            for (Dep d : edges(ga, ver.get(ga))) work.add(d.ga());
        }
        return seen;
    }

    /**
     * A line with no second word fails with an index error; an unknown keyword throws
     * IllegalArgumentException.
     */
    public static void main(String[] args) throws Exception {
        List<String[]> main = new ArrayList<>(), test = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            // A # anywhere starts a comment, so trailing comments go too.
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            String[] w = line.split("\\s+");
            String[] c = w[1].split(":");
            switch (w[0]) {
                case "main" -> main.add(c);
                case "test" -> test.add(c);
                case "pin" -> PINS.put(c[0] + ":" + c[1], c[2]);
                case "drop" -> DROP.add(w[1]);
                default -> throw new IllegalArgumentException(line);
            }
        }
        // Test roots join the one closure, so an artifact both scopes need gets a single version,
        // the highest either asks for.
        List<String[]> all = new ArrayList<>(main);
        all.addAll(test);
        Map<String, String> ver = closure(all);
        Set<String> inMain = reachable(main, ver);
        StringBuilder sb = new StringBuilder();
        int aars = 0, jars = 0;
        for (boolean testScope : new boolean[] {false, true}) {
            sb.append(testScope ? "    <!-- test scope -->\n" : "    <!-- main (compile) scope -->\n");
            for (Map.Entry<String, String> en : ver.entrySet()) {
                String ga = en.getKey(), v = en.getValue();
                if (inMain.contains(ga) == testScope) continue;
                String[] p = ga.split(":");
                String type = "jar";
                if (android(ga)) {
                    Pom pom = pom(ga, v);
                    // A Kotlin-multiplatform root lists its own group's -android or -jvm artifact
                    // (ui lists ui-android); this check reads every listed dependency, whatever
                    // its scope.
                    boolean kmpRoot = pom.deps().stream().anyMatch(d -> d.g().equals(p[0])
                            && (d.a().equals(p[1] + "-android") || d.a().equals(p[1] + "-jvm")));
                    if (kmpRoot) continue; // its classes are in the -android / -jvm artifact
                    // aar comes only from the POM's packaging; an Android POM without it is
                    // declared as a jar.
                    if (pom.packaging().equals("aar")) type = "aar";
                }
                // A pinned Kotlin artifact gets ${kotlin.version}, which the pom must then define.
                String versionText = pin(ga) != null && ga.startsWith("org.jetbrains.kotlin:") ? "${kotlin.version}" : v;
                sb.append("    <dependency><groupId>").append(p[0]).append("</groupId><artifactId>").append(p[1])
                        .append("</artifactId><version>").append(versionText).append("</version>");
                if (type.equals("aar")) sb.append("<type>aar</type>");
                if (testScope) sb.append("<scope>test</scope>");
                if (android(ga)) {
                    // The closure already lists every transitive Android artifact at its chosen
                    // version, so Maven must add none.
                    sb.append("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>");
                } else if (!DROP.isEmpty()) { // Maven resolves this jar's own dependencies: keep the dropped ones out
                    sb.append("<exclusions>");
                    // Each drop entry must be group:artifact for the split to have a second part.
                    for (String d : new TreeSet<>(DROP))
                        sb.append("<exclusion><groupId>").append(d.split(":")[0]).append("</groupId><artifactId>")
                                .append(d.split(":")[1]).append("</artifactId></exclusion>");
                    sb.append("</exclusions>");
                }
                sb.append("</dependency>\n");
                if (type.equals("aar")) aars++; else jars++;
            }
        }
        Path pomFile = Paths.get(args[1]);
        String pomText = Files.readString(pomFile);
        String begin = "<!-- BEGIN android-closure (generated by tools/AarClosure.java from android-deps.txt) -->";
        String end = "<!-- END android-closure -->";
        // Only the first occurrence of each marker counts; the text between them is replaced, so a
        // rerun overwrites the earlier output instead of appending.
        int b = pomText.indexOf(begin), e = pomText.indexOf(end);
        if (b < 0 || e < 0) throw new IllegalStateException("markers not found in " + pomFile);
        pomText = pomText.substring(0, b + begin.length()) + "\n" + sb + "    " + pomText.substring(e);
        Files.writeString(pomFile, pomText);
        System.err.println("wrote " + aars + " AARs and " + jars + " jars into " + pomFile);
    }
}
