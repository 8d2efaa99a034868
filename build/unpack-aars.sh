#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (plain Maven puts no AAR on a classpath):
# their classes go into one folder for javac and the tests, their res/ folders go to Debian's
# aapt, which writes R (the app's and each library's that reads its own) and the resource APK
# that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
classes=$target/aar-classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$target/aar-res" "$gen"
res=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    out=$target/aar-res/$name
    if [ ! "$out/.done" -nt "$aar" ]; then
        rm -rf "$out" && mkdir -p "$out"
        unzip -qo "$aar" 'classes.jar' 'res/*' -d "$out" 2>/dev/null || true
        [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$classes"
        touch "$out/.done"
    fi
    [ -d "$out/res" ] && res+=(-S "$out/res")
done
# The AMap jars carry assets/ (default marker icons, map styles) that an Android build packs into
# the APK's assets, where the SDK reads them: they go to aapt too.
for jar in $(tr ':' '\n' < "$target/classpath.txt" | grep '/com/amap/api/.*\.jar$'); do
    unzip -qo "$jar" 'assets/*' -d "$target/amap-assets" 2>/dev/null || true
done
aapt package -f -m --auto-add-overlay -A "$target/amap-assets/assets" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition \
    -F "$target/resources.ap_"
