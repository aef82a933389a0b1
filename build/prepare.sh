#!/usr/bin/env bash
# Runs at generate-sources: copies the sources that are not on the exclude list, unpacks the AARs
# onto the class path, links the resources with aapt (R classes and the resource APK) and writes
# Robolectric's test_config.properties.
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
target="$root/target"
aars="$target/aars"
unpacked="$target/aar"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$unpacked"

# 1. the sources less the exclude list
python3 "$root/build/include.py" "$root/src/main/java" "$root/excludes.txt" "$target/included-src"

# 2. the AARs: classes onto the class path (test-only ones onto the test class path), resources kept
resdirs=()
packages=()
for aar in "$aars"/all/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$unpacked/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$aars/main/$name.aar" ]; then dest="$target/classes"; else dest="$target/test-classes"; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$dest" 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then python3 "$root/build/fix_aar_res.py" "$dir/res"; fi
    touch "$dir/.done"
  fi
  [ -f "$aars/main/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# 3. resources: public.xml pins the first commit's ids, then aapt makes R and the resource APK
extra="$(cat "$root/build/r-packages.txt" | grep -v '^#' | tr '\n' ':')$(IFS=:; echo "${packages[*]}")"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
link() {  # link -J <R folder> ... -S <the app's res>
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    "$@" "${resdirs[@]}" "${assets[@]}" --extra-packages "$extra"
}
rm -rf "$target/r-probe"; mkdir -p "$target/r-probe"
cp -r "$root/src/main/res" "$target/r-probe/res"; rm -f "$target/r-probe/res/values/public.xml"
link -J "$target/r-probe" --output-text-symbols "$target/r-probe" -S "$target/r-probe/res" > /dev/null
python3 "$root/build/pin_ids.py" "$root/src/main/java" "$target/r-probe/R.txt" "$root/src/main/res/values/public.xml" \
  "$root/src/main/res" $(printf '%s\n' "${resdirs[@]}" | grep -v '^-S$')
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
link -J "$target/generated-sources/r" -F "$target/resources.ap_" -S "$root/src/main/res"

# 4. Robolectric's view of the app
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.cydanix
EOF
