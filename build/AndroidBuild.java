// Build step run by the pom (java build/AndroidBuild.java <target dir> <framework-res.apk>):
// unpacks the AARs that Maven resolved into <target>/classes, rewrites the AAR resources that
// Debian's aapt (v1, API 29) cannot read, links every resource with aapt into R classes and a
// resource apk, and writes the properties file by which Robolectric finds the app.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String APP_PACKAGE = "com.zenmenix.staatus";

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath(), frameworkRes = Paths.get(args[1]);
        Path classes = target.resolve("classes"), aarDir = target.resolve("aar");
        Path appSrc = target.resolve("generated-sources/app");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (String aar : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (aar.isBlank()) continue;
            Path aarPath = Paths.get(aar), dir = aarDir.resolve(aarPath.getFileName().toString().replace(".aar", ""));
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aarPath, dir);
                for (Path jar : jarsOf(dir)) unzip(jar, classes);
                if (Files.isDirectory(dir.resolve("res"))) patchResources(dir.resolve("res"));
                Files.createFile(dir.resolve(".done"));
            }
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
        }
        packages.remove(APP_PACKAGE);

        Path gen = target.resolve("generated-sources/r-tmp");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", frameworkRes.toString(), "-S", "src/main/res"));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        for (Path a : assetDirs) cmd.addAll(List.of("-A", a.toString()));
        cmd.addAll(List.of("-J", gen.toString(), "--custom-package", APP_PACKAGE, "-F", target.resolve("app.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Nested classes of the app's R are made non-final, so that each library package gets a
        // tiny R whose nested classes extend them: inherited static fields serve library code.
        String r = Files.readString(gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"))
                .replace("public static final class", "public static class");
        Path appR = appSrc.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        Files.createDirectories(appR.getParent());
        Files.writeString(appR, r);
        List<String> nested = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) nested.add(m.group(1));
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            for (String n : nested) sb.append("  public static class ").append(n).append(" extends ").append(APP_PACKAGE).append(".R.").append(n).append(" {}\n");
            Path libR = appSrc.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(libR.getParent());
            Files.writeString(libR, sb.append("}\n").toString());
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("app.ap_") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        return jars;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Kotlin needs the module files to see top-level functions (e.g. core-ktx extensions).
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // P1 <id name/> shorthand, P2 format on android: attrs in styleables, P3 @id before @+id,
    // P4 percent dimens, P5 resource folders above API 29.
    static void patchResources(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) > 29) { deleteTree(d); continue; }
            boolean values = d.getFileName().toString().startsWith("values");
            List<Path> files;
            try (Stream<Path> s = Files.list(d)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
            for (Path f : files) {
                String x = Files.readString(f), y;
                if (values) {
                    y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:\\w+\")", "<attr $1")
                            .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                } else {
                    y = x.replace("\"@id/", "\"@+id/");
                }
                if (!y.equals(x)) Files.writeString(f, y);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
    }
}
