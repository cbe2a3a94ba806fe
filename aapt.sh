#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aar: their classes go to <build dir>/classes,
# their resources and packages to aapt, which writes R.java for the app and every library and
# <build dir>/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
build=${1:-target}
out=$build/aar-unpacked
rm -rf "$out" "$build/generated-sources/r"
mkdir -p "$out" "$build/classes" "$build/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$build"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$out/$name"
    unzip -qo "$aar" -d "$out/$name"
    for jar in "$out/$name"/classes.jar "$out/$name"/libs/*.jar; do
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$build/classes" -x 'META-INF/*' >/dev/null 2>&1
    done
    if [ -d "$out/$name/res" ] && [ -n "$(ls -A "$out/$name/res")" ]; then
        res+=(-S "$out/$name/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$build/generated-sources/r" --extra-packages "$extra" -F "$build/resources.ap_"
