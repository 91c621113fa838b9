import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes src/main/res/values/public.xml from the numbers that the first commit gives in
 * src/main/java/com/cynoria/shemen/R$id.java and R$mipmap.java (com/cynoria/modules/R$mipmap.java holds the same
 * mipmap numbers): every id keeps its number (aapt2 defines an id that public.xml declares), and every mipmap that
 * has a file under src/main/res/mipmap-* keeps its number. Run by build/aapt-res.sh before aapt2 compiles the
 * resources. usage: java PublicXml.java <basedir>
 */
public class PublicXml {
    public static void main(String[] args) throws IOException {
        Path base = Paths.get(args[0]);
        Path java = base.resolve("src/main/java/com/cynoria/shemen");
        Path res = base.resolve("src/main/res");
        Pattern field = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Set<String> mipmaps = new TreeSet<>();
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "mipmap*")) {
            for (Path d : dirs) {
                try (Stream<Path> files = Files.list(d)) {
                    files.forEach(f -> mipmaps.add(f.getFileName().toString().replaceFirst("\\..*$", "")));
                }
            }
        } catch (NoSuchFileException e) {
            // no mipmaps yet
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- Written by build/PublicXml.java from com/cynoria/shemen/R$id.java and R$mipmap.java: do not edit -->\n"
                + "<resources>\n");
        for (String[] t : new String[][] {{"id", "R$id.java"}, {"mipmap", "R$mipmap.java"}}) {
            Map<String, Long> numbers = new TreeMap<>();
            Matcher m = field.matcher(Files.readString(java.resolve(t[1])));
            while (m.find()) {
                numbers.put(m.group(1), Long.decode(m.group(2)));
            }
            for (Map.Entry<String, Long> e : numbers.entrySet()) {
                if (t[0].equals("id") || mipmaps.contains(e.getKey())) {
                    out.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", t[0], e.getKey(), e.getValue()));
                }
            }
        }
        out.append("</resources>\n");
        Path target = res.resolve("values/public.xml");
        Files.createDirectories(target.getParent());
        if (!Files.exists(target) || !Files.readString(target).equals(out.toString())) {
            Files.writeString(target, out.toString());
        }
    }
}
