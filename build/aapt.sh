#!/bin/bash
# Run by exec-maven-plugin (generate-sources) from ${basedir}. Needs: apt-get install -y aapt android-framework-res
# Unpacks the AARs listed in target/aars.txt (written by dependency:build-classpath), copies their
# classes.jar contents into target/classes, and runs aapt v1 over src/main/res + every AAR's res/.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] && command -v aapt >/dev/null || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
S=(-S src/main/res)        # first -S wins; the AAR dirs are overlays (--auto-add-overlay)
P=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    # aapt v1 only knows <item type="id" name=".."/>, not the short <id name=".."/>
    find "$d" -path '*/res/values*' -name '*.xml' -exec \
      sed -i -E 's#<id[[:space:]]+name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$T/classes" && jar xf "$OLDPWD/$j"); fi
    done
    rm -rf "$T/classes/META-INF"
  fi
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then P+=("$pkg"); fi
done
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${P[*]}")"
