#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes (Maven puts no AAR on a class path), their resources beside the app's to aapt,
# which writes R for the app and every library package and the resource package Robolectric loads.
set -eu
framework=$1
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar-res"
dirs=(-S src/main/res)
packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/aar/$name
  if [[ ! -f $out.done ]]; then
    rm -rf "$out" "$t/aar-res/$name"
    unzip -q -o "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$t/classes"; fi
    done
    if [[ -d $out/res ]]; then
      cp -r "$out/res" "$t/aar-res/$name"
      # Debian's aapt reads ids only as <item type="id">, and its framework-res.apk is API 29:
      # attributes of newer platforms are left out.
      grep -rlE 'android:lStar|<id ' "$t/aar-res/$name" | xargs -r sed -i -E '/android:lStar/d; s/<id /<item type="id" /g'
      rm -rf "$t/aar-res/$name"/*-v3[0-9]*
    fi
    touch "$out.done"
  fi
  if [[ -d $t/aar-res/$name ]]; then dirs+=(-S "$t/aar-res/$name"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [[ -n $pkg ]] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${dirs[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
# The libraries' code reads android:lStar through <styleable>_android_lStar: it stands for the
# styleable's own lStar, which the same code reads when the platform attribute is absent.
find "$t/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *public static final int )([A-Za-z_]+)_lStar = ([0-9]+);/&\n\1\2_android_lStar = \3;/' {} +
