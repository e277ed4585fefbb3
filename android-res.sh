#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin wrote
# target/aars.txt (all resolved AAR files, highest priority first). For every AAR: its classes
# (classes.jar, libs/*.jar) are unzipped into target/classes; its res/ is compiled by aapt2.
# aapt2 link then writes R.java for the app AND every library package (compiled here into
# target/classes) and target/resources.ap_, which Robolectric loads (binary resources) via
# com/android/tools/test_config.properties.
set -euo pipefail
T=target APP_PKG=com.galbetec.lofiradio
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/flat" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
overlays=() pkgs=() assets=() i=0
for f in $(tr ':' '\n' < "$T/aars.txt" | grep '\.aar$'); do
  i=$((i+1)) n=$(basename "$f" .aar); d="$T/aar/$n"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$T/flat/$i-$n.zip"
    overlays=(-R "$T/flat/$i-$n.zip" "${overlays[@]}")   # later -R wins: lowest priority first
  fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
done
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
if [ -d src/main/assets ]; then assets=(-A src/main/assets "${assets[@]}"); fi
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --no-version-vectors "${overlays[@]}" -R "$T/flat/app.zip" "${assets[@]}" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "com.galbetec.lofi:com.firebase.ui.auth:${pkgs[*]}")"
# one R.java per package, ~5k fields each; dropping aapt2's javadoc halves javac time (68 MB -> 14 MB)
find "$T/generated-sources/r" -name R.java -exec sed -i -e '/^ *\/\*\*/,/\*\//d' {} +
# src/main/java/com/google/android/material/R$string.java holds material's string ids (res/values/public.xml
# pins them): the generated material R leaves its own nested string class out
sed -i -e '/^  public static final class string {/,/^  }/d' "$T/generated-sources/r/com/google/android/material/R.java"
# compiled here (not as a Maven source root) so kapt/kotlinc/javac read 41 small class files instead of 14 MB of source
javac -nowarn -encoding UTF-8 --release 8 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
