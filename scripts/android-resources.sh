#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the aar libraries, compiles the app's and the
# libraries' resources with Debian's aapt into R classes and resources.ap_, and tells Robolectric
# where they are. Usage: android-resources.sh <build directory>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/android" "$out/aar"
main=$(tr ':' '\n' < "$out/aars-main.txt" | sort -u)
all=$(tr ':' '\n' < "$out/aars-all.txt" | sort -u)

unpack() { # aar, classes directory
  local dir="$out/aar/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    # aapt v1 reads neither <id name=".."/> nor format= on android: attributes in styleables.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} + 2>/dev/null || true
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
  done
  echo "$dir"
}

res_args=() packages=()
for aar in $main; do
  dir=$(unpack "$aar" "$out/classes")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in $all; do
  grep -qxF "$aar" <<< "$main" || unpack "$aar" "$out/test-classes" > /dev/null
done

mkdir -p "$out/android/manifest"
sed 's/\${applicationId}/com.talveza.artifact/g' "$root/src/main/AndroidManifest.xml" > "$out/android/manifest/AndroidManifest.xml"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$out/android/manifest/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" -I "$fw" \
  -J "$out/generated-sources/r" -F "$out/android/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn --release 8 -encoding UTF-8 -d "$out/classes" $(find "$out/generated-sources/r" -name R.java)

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$out/android/manifest/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_custom_package=com.talveza.artifact
PROPS
