// Single-file Java program (JDK 11+ source launcher), run by exec-maven-plugin in generate-sources.
// 1. explodes every AAR that maven-dependency-plugin copied to target/aars (order from target/aars/order.txt)
// 2. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (test-scope AARs: target/test-classes)
// 3. runs aapt (v1) once over app res + every AAR's res -> R.java for app + every library package, and resources.ap_
// 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Every step works on paths under the base directory given as the first argument, and each run
 * rebuilds its outputs from scratch.
 */
public class AndroidBuild {
  /**
   * Takes three arguments in order: the project base directory, the aapt executable, and the
   * framework resource file that aapt links against through -I.
   */
  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    String aapt = args[1];
    String frameworkRes = args[2];
    Path target = base.resolve("target");
    Path aars = target.resolve("aars");
    Path classes = target.resolve("classes");
    Path testClasses = target.resolve("test-classes");
    Path gen = target.resolve("generated-sources/aapt");
    Path out = target.resolve("android");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path appAssets = base.resolve("src/main/assets");
    // The app package is read first so that a library declaring the same package does not get a
    // second R class.
    String appPackage = packageOf(manifest);

    // Matches dependency lines such as "   androidx.core:core:aar:1.3.0:compile", which gives
    // g=androidx.core, a=core, v=1.3.0 and scope=compile, so the file androidx.core.core-1.3.0.aar
    // is opened. Lines without ":aar:" do not match and are skipped.
    Pattern line = Pattern.compile("^\\s*([^:\\s]+):([^:\\s]+):aar:([^:\\s]+):(\\w+)");
    List<String> resDirs = new ArrayList<>();
    // A LinkedHashSet keeps the first-seen order for --extra-packages and drops a package that
    // several AARs declare.
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
    for (String l : Files.readAllLines(aars.resolve("order.txt"))) {
      Matcher m = line.matcher(l);
      if (!m.find()) continue;
      String g = m.group(1), a = m.group(2), v = m.group(3), scope = m.group(4);
      Path aar = aars.resolve(g + "." + a + "-" + v + ".aar");
      Path dir = aars.resolve(g + "." + a + "-" + v);
      // The old exploded directory is removed first so files from an earlier run cannot survive
      // next to the fresh contents.
      deleteTree(dir);
      unzip(aar, dir);
      // Only the scope "test" goes to test-classes; compile, runtime and every other scope go to
      // classes.
      Path dest = scope.equals("test") ? testClasses : classes;
      if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), dest);
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
          for (Path j : ds) unzip(j, dest);
        }
      }
      if (scope.equals("test")) continue; // test-only AARs (androidx.test:monitor ...) need classes only
      Path res = dir.resolve("res");
      // A res directory that holds no regular file, only empty folders, is left out of the -S
      // list.
      if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res.toString());
      Path rtxt = dir.resolve("R.txt");
      String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
      // a library needs its own R class only if its R.txt names resources
      if (pkg != null && !pkg.equals(appPackage) && Files.exists(rtxt) && Files.size(rtxt) > 0) extraPackages.add(pkg);
    }

    // The generated folder is wiped so R.java files of packages no longer listed do not linger.
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(out);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-J", gen.toString(),
        "-F", out.resolve("resources.ap_").toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    // The command is saved before aapt runs, joined with backslash-newlines so it can be pasted
    // into a shell, and stays there when aapt fails.
    Files.write(out.resolve("aapt-command.txt"), List.of(String.join(" \\\n  ", cmd)));
    // inheritIO sends aapt's output and errors straight to the build log.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc + "; command in " + out.resolve("aapt-command.txt"));

    // The file sits under test-classes at com/android/tools/test_config.properties, so it ends up
    // on the test classpath.
    Path props = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    List<String> pl = new ArrayList<>();
    pl.add("android_merged_manifest=" + manifest);
    pl.add("android_resource_apk=" + out.resolve("resources.ap_"));
    pl.add("android_custom_package=" + appPackage);
    if (Files.isDirectory(appAssets)) pl.add("android_merged_assets=" + appAssets);
    Files.write(props, pl);
    System.out.println("[AndroidBuild] " + resDirs.size() + " AAR res dirs, R for " + appPackage + " + " + extraPackages.size() + " library packages");
  }

  /**
   * Returns null when the file is missing or no package="..." appears; otherwise returns the first
   * match anywhere in the text.
   */
  static String packageOf(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  /**
   * Walks the whole tree and stops at the first regular file.
   */
  static boolean hasFiles(Path dir) throws IOException {
    try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  /**
   * Skips each jar's manifest so the manifests do not overwrite one another in the shared classes
   * folder. An entry whose normalized path leaves dest, such as "../x", is refused. Existing files
   * are replaced, so when two archives hold the same class, the one unzipped later wins.
   */
  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (n.equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
        Path f = dest.resolve(n).normalize();
        if (!f.startsWith(dest)) throw new IOException("bad zip entry " + n);
        if (e.isDirectory()) { Files.createDirectories(f); continue; }
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Reverse path order puts every child before its parent, so each directory is already empty when
   * it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
    }
  }
}
