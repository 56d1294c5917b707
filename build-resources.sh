#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class paths, and runs Debian's aapt over the app's
# resources and theirs. aapt writes R for com.dalrifen, the app's other packages and every library,
# all with the same ids, and target/resources.ap_, which Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res"

packages="unnamed:com.dalrifen.battle:com.dalrifen.chat:com.dalrifen.inventory:com.dalrifen.location:com.dalrifen.friends"
packages="$packages:com.dalrifen.skills:com.dalrifen.trade:com.dalrifen.widget:com.dalrifen.drawercrossdrawable"
packages="$packages:com.dalrifen.stash"
packages="$packages:com.dalrifen.account"
packages="$packages:com.dalrifen.arena"
res=(-S "$base/src/main/res")
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    out="$t/aar-res/$name"
    case "$aar" in */aar/test/*) classes="$t/test-classes" ;; *) classes="$t/classes" ;; esac
    rm -rf "$out" && mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    [ "$classes" = "$t/classes" ] || continue
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)"
    [ -d "$out/res" ] || continue
    # aapt 1 does not know these aapt2 forms: <id name=".."/>, and a format on android:* attrs.
    find "$out/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    res+=(-S "$out/res")
done

# Libraries use @id/x before their @+id/x: declare every id they name in one folder, given last.
ids="$t/aar-res/ids/res/values"
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    find "$t"/aar-res/*/res -path '*/layout*/*.xml' -exec cat {} + \
        | grep -oE '@\+?id/[A-Za-z0-9_]+' | sed -E 's/@\+?id\///' | sort -u \
        | sed 's/.*/<item type="id" name="&"\/>/'
    echo '</resources>'
} > "$ids/ids.xml"
res+=(-S "$t/aar-res/ids/res")

rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" \
    --custom-package com.dalrifen --extra-packages "$packages" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

# com.dalrifen.battle.ResourceIds: the battle code's name for its R (ViewIds = R.id, LayoutIds =
# R.layout, StringIds = R.string, ...), made from the R that aapt wrote.
sed -E -e 's/class R \{/class ResourceIds {/' -e 's/class id \{/class ViewIds {/' \
    -e 's/class layout \{/class LayoutIds {/' -e 's/class string \{/class StringIds {/' \
    -e 's/class plurals \{/class PluralIds {/' -e 's/class color \{/class ColorIds {/' \
    -e 's/class dimen \{/class DimenIds {/' -e 's/class drawable \{/class DrawableIds {/' \
    "$t/generated-sources/r/com/dalrifen/battle/R.java" \
    > "$t/generated-sources/r/com/dalrifen/battle/ResourceIds.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dalrifen
EOF
