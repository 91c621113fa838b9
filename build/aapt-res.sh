#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, phase generate-sources). Needs Debian's aapt package (it ships aapt2 too) and a JDK.
# 1. unzips every AAR that maven-dependency-plugin copied to target/aar-files into target/aar/<name>/ and puts
#    its classes.jar (and libs/*.jar) into target/aar-classes (for kotlinc) and target/classes (javac, tests);
#    test-only AARs (target/test-aar-files) into target/test-aar-classes and target/test-classes
# 2. aapt2 compile (each AAR once, cached in target/aar-flat) + aapt2 link: R.java for the manifest package, the extra
#    packages and every AAR package that has resources; the resources apk target/resources.ap_ for Robolectric
# usage: aapt-res.sh <basedir> <build dir> <extra packages, colon separated> <framework: android-all jar or framework-res.apk>
set -euo pipefail
BASE="$1"; TARGET="$2"; APP_EXTRA="$3"; FRAMEWORK="$4"
AAPT2="${AAPT2:-aapt2}"
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"
CLASSES="$TARGET/classes"
GEN="$TARGET/generated-sources/r"
FLAT="$TARGET/aar-flat"
OUT="$TARGET/resources.ap_"
# the set of AARs changed (version bump): start the unpacked copies afresh (target/aar-files is emptied by
# maven-clean-plugin in phase validate, so it holds exactly the current AARs)
stamp="$( (ls "$TARGET/aar-files" "$TARGET/test-aar-files" 2>/dev/null || true) | md5sum | cut -d' ' -f1)"
if [ "$(cat "$TARGET/aar.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$TARGET/aar" "$TARGET/aar-classes" "$TARGET/test-aar-classes" "$FLAT"
fi
mkdir -p "$CLASSES" "$TARGET/test-classes" "$TARGET/aar" "$FLAT"

unjar() { (cd "$2" && jar xf "$1"); }   # the JDK's jar tool: no unzip binary needed

# <dir of .aar files> <classes dir for kotlinc> <classes dir for javac and the tests>
# kotlin-maven-plugin does not resolve nested classes (RecyclerView.Adapter, ...) that lie in its own output
# directory, so kotlinc gets the AAR classes from a directory of their own (see -classpath in pom.xml)
explode() {
  local files="$1" kdir="$2" jdir="$3" f d j
  [ -d "$files" ] || return 0
  mkdir -p "$kdir" "$jdir"
  for f in "$files"/*.aar; do
    [ -f "$f" ] || continue
    d="$TARGET/aar/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unjar "$f" "$d"
      # <macro> (material >= 1.9) is unknown to Debian's aapt2 2.19: inline it
      if [ -d "$d/res" ] && grep -rqs "<macro" "$d/res"; then
        "$JAVA" "$BASE/build/InlineMacros.java" "$d/res"
      fi
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unjar "$j" "$kdir"; fi
      done
    fi
  done
  rm -f "$kdir/META-INF/MANIFEST.MF"
  cp -a "$kdir/." "$jdir/"
}
explode "$TARGET/aar-files" "$TARGET/aar-classes" "$CLASSES"
explode "$TARGET/test-aar-files" "$TARGET/test-aar-classes" "$TARGET/test-classes"

# compile: each library's res once, the app's res every time
overlays=()
pkgs="$APP_EXTRA"
for f in "$TARGET"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  n="$(basename "$f" .aar)"; d="$TARGET/aar/$n"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -f "$FLAT/$n.zip" ]; then
      "$AAPT2" compile --dir "$d/res" -o "$FLAT/$n.tmp.zip" && mv "$FLAT/$n.tmp.zip" "$FLAT/$n.zip"
    fi
    overlays+=(-R "$FLAT/$n.zip")
  fi
  # an R class for the AAR's own package when it has resources: its code reads <package>.R at run time
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
pkgs="${pkgs#:}"
# public.xml keeps the numbers of the hand-written R$id / R$mipmap
"$JAVA" "$BASE/build/PublicXml.java" "$BASE"
rm -f "$TARGET/app-res.zip"
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$TARGET/app-res.zip"
rm -rf "$GEN" && mkdir -p "$GEN"
# libraries first, the app's own resources last: a later overlay wins
"$AAPT2" link -I "$FRAMEWORK" \
  --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$TARGET/app-res.zip" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  --java "$GEN" --extra-packages "$pkgs" \
  -o "$OUT"
echo "$stamp" > "$TARGET/aar.stamp"
