#!/usr/bin/env bash
# Resource pipeline, run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes in target/classes, compiles the app's res with every AAR's res through
# Debian's aapt, writes R for the app and for each library package, and tells Robolectric where it all is.
# Usage: tools/resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
main=$root/src/main
aar=$target/aar gen=$target/generated-sources/r
mkdir -p "$aar" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

resdirs=()
for f in "$target"/aars/*.aar; do
  name=$(basename "$f" .aar) dir=$aar/$(basename "$f" .aar)
  if [ ! -e "$dir/.done" ] || [ "$f" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # Debian's aapt reads older resource syntax: no format on android: attrs in a styleable,
      # <item type="id"> for <id>, and no forward @id/ references in layouts.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done

assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$target" -F "$target/resources.apk"

# Each library gets an R of its own symbols with the merged values.
for dir in "$aar"/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ ! -e "$gen/${pkg//.//}/R.java" ] || continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = $1; next }
    { k = $2 " " $3; if (k in val) { n = types[$2]++; line[$2, n] = k } }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in types) {
        print "  public static final class " t " {"
        for (i = 0; i < types[t]; i++) {
          k = line[t, i]; split(k, p, " ")
          print "    public static " arr[k] " " p[2] " = " val[k] ";"
        }
        print "  }"
      }
      print "}"
    }' "$target/R.txt" "$dir/R.txt" > "$gen/${pkg//.//}/R.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.apk
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=nl.bribelor.torrerio
EOF
