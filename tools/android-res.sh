#!/usr/bin/env bash
# Android resource + AAR step for a plain-Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# the AAR dependencies to $BUILD_DIR/aar/main (compile+runtime scope) and $BUILD_DIR/aar/test.
#
# It:
#  1. unzips every AAR, and unzips its classes.jar (+ libs/*.jar) into target/classes
#     (test-scope AARs: into target/test-classes), so javac and surefire see them;
#  2. compiles the app's res/ and every AAR's res/ with Debian's aapt2;
#  3. builds framework-stubs.apk: the public android resources of the android-all jar
#     (API 35) that Debian's framework-res.apk (API 29) lacks, with their real ids
#     (e.g. android:attr/lStar used by androidx.core >= 1.7), so aapt2 can link against both;
#  4. links everything into target/android/resources.ap_ and writes R.java for the app
#     package, for $EXTRA_PACKAGES and for every AAR package that has resources;
#  5. writes R2.java (copy of R with class name R2) for each package in $R2_PACKAGES;
#  6. writes com/android/tools/test_config.properties into target/test-classes, which
#     Robolectric reads to find the resource APK and the manifest.
set -euo pipefail

: "${BUILD_DIR:?}" "${ANDROID_ALL_JAR:?}"
BASEDIR=${BASEDIR:-$(pwd)}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-$BASEDIR/src/main/res}
ASSETS_DIR=${ASSETS_DIR:-$BASEDIR/src/main/assets}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
R2_PACKAGES=${R2_PACKAGES:-}
GEN_DIR=${GEN_DIR:-$BUILD_DIR/generated-sources/android-r}
CLASSES_DIR=$BUILD_DIR/classes
TEST_CLASSES_DIR=$BUILD_DIR/test-classes
WORK=$BUILD_DIR/android

if ! command -v "$AAPT2" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt2 and framework-res.apk:" >&2
  echo "  apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# unzip is faster; the JDK's jar tool is the fallback.
unzip_to() { # archive destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

rm -rf "$WORK/exploded" "$WORK/flat" "$GEN_DIR"
mkdir -p "$WORK/flat" "$GEN_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# ---- 1. explode AARs, put their classes on the class path -----------------------------
explode() { # scope classes-dir
  local scope=$1 dest=$2 aar name dir jar
  for aar in "$BUILD_DIR/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$WORK/exploded/$scope/$name
    unzip_to "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$dest"
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
explode main "$CLASSES_DIR"
explode test "$TEST_CLASSES_DIR"

# ---- 2. compile resources --------------------------------------------------------------
LIB_FLATS=()
LIB_PACKAGES=()
for dir in "$WORK/exploded/main"/*/; do
  [ -d "$dir" ] || continue
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    # Debian's aapt2 (Android 10) predates <macro> (material >= 1.7 uses it): inline them
    if grep -rqs '<macro name=' "$dir/res"; then
      grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$dir/res" \
        | sed -E 's/[&|\\]/\\&/g' \
        | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$dir/macros.sed"
      grep -rl '@macro/' "$dir/res" | xargs sed -i -f "$dir/macros.sed"
      grep -rl '<macro name=' "$dir/res" | xargs sed -i '/<macro name=/d'
    fi
    "$AAPT2" compile --dir "$dir/res" -o "$WORK/flat/$name.flata"
    LIB_FLATS+=(-R "$WORK/flat/$name.flata")
  fi
  # an AAR whose R.txt lists symbols has code that uses <its package>.R at run time
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && LIB_PACKAGES+=("$pkg")
  fi
done
"$AAPT2" compile --dir "$RES_DIR" -o "$WORK/flat/app.flata"

# ---- 3. framework stubs for resources newer than framework-res.apk -----------------------
STUBS=$WORK/framework-stubs.apk
if [ ! -f "$STUBS" ] || [ "$ANDROID_ALL_JAR" -nt "$STUBS" ]; then
  s=$WORK/stubs
  rm -rf "$s" && mkdir -p "$s/res/values"
  "$AAPT2" dump resources "$FRAMEWORK_RES" 2>/dev/null \
    | sed -n 's/^ *resource 0x01[0-9a-f]* \([a-z]*\)\/\([^ ]*\).*/\1 \2/p' \
    | tr '.' '_' | sort -u > "$s/have.txt"
  types="attr bool color dimen drawable id integer string"
  classes=(); for t in $types; do classes+=("android.R\$$t"); done
  javap -constants -cp "$ANDROID_ALL_JAR" "${classes[@]}" \
    | awk '/^public final class android.R\$/ { t=$4; sub(/.*\$/, "", t); sub(/[ {].*/, "", t) }
           / static final int [A-Za-z0-9_]+ = / { n=$5; v=$7; sub(/;/, "", v); printf "%s %s 0x%08x\n", t, n, v }' \
    | sort -u > "$s/want.txt"
  awk 'NR==FNR { have[$1" "$2]=1; next } !(($1" "$2) in have)' "$s/have.txt" "$s/want.txt" > "$s/missing.txt"
  {
    echo '<resources>'
    awk '{
      t=$1; n=$2;
      if (t=="attr") print "  <attr name=\"" n "\"/>";
      else if (t=="bool") print "  <bool name=\"" n "\">false</bool>";
      else if (t=="color" || t=="drawable") print "  <" t " name=\"" n "\">#00000000</" t ">";
      else if (t=="dimen") print "  <dimen name=\"" n "\">0dp</dimen>";
      else if (t=="id") print "  <item type=\"id\" name=\"" n "\"/>";
      else if (t=="integer") print "  <integer name=\"" n "\">0</integer>";
      else if (t=="string") print "  <string name=\"" n "\">" n "</string>";
      print "  <public type=\"" t "\" name=\"" n "\" id=\"" $3 "\"/>";
    }' "$s/missing.txt"
    echo '</resources>'
  } > "$s/res/values/stubs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$s/AndroidManifest.xml"
  "$AAPT2" compile --dir "$s/res" -o "$s/stubs.flata"
  "$AAPT2" link -x -o "$STUBS" --manifest "$s/AndroidManifest.xml" "$s/stubs.flata"
  echo "android-res.sh: framework-stubs.apk has $(wc -l < "$s/missing.txt") resources newer than $(basename "$FRAMEWORK_RES")"
fi

# ---- 4. link ---------------------------------------------------------------------------
ALL_PACKAGES=$(printf '%s\n' ${EXTRA_PACKAGES//:/ } "${LIB_PACKAGES[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=()
[ -d "$ASSETS_DIR" ] && ASSET_ARGS=(-A "$ASSETS_DIR")
"$AAPT2" link -o "$WORK/resources.ap_" \
  -I "$FRAMEWORK_RES" -I "$STUBS" \
  --manifest "$MANIFEST" \
  --auto-add-overlay \
  --java "$GEN_DIR" \
  --extra-packages "$ALL_PACKAGES" \
  --output-text-symbols "$WORK/R.txt" \
  "${ASSET_ARGS[@]}" \
  "${LIB_FLATS[@]}" -R "$WORK/flat/app.flata"

# ---- 5. R2 (ButterKnife style: same constants, usable in annotations) -------------------
for pkg in ${R2_PACKAGES//:/ }; do
  d=$GEN_DIR/${pkg//.//}
  sed 's/^public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

# ---- 6. tell Robolectric where the resources are -----------------------------------------
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
mkdir -p "$TEST_CLASSES_DIR/com/android/tools"
cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-res.sh: linked $(( ${#LIB_FLATS[@]} / 2 )) AAR res dirs; R.java for $APP_PACKAGE and $(echo "$ALL_PACKAGES" | tr ':' '\n' | wc -l) extra packages"
