#!/usr/bin/env bash
# Part of the build (run by maven-antrun in generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars/{main,test} (classes into target/classes or
# target/test-classes, resources into target/aar/<name>), then runs Debian's aapt over the app's
# res/ and the AARs' res/ to make R.java (target/generated-sources/r) and target/app.ap_.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=fi.solmiokassa.restaurant
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "needs Debian's aapt and android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r

for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for aar in $T/aars/$scope/*.aar; do
      [ -e "$aar" ] || continue
      d=$T/aar/$(basename "$aar" .aar)
      [ -d "$d" ] && continue
      mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
      done
      # aapt 10 reads neither <id name=".."/> in values nor format= on android: attrs
      for v in "$d"/res/values*/*.xml; do
        [ -f "$v" ] || continue
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' "$v"
      done
      # nor a forward @id/ reference in a layout
      for v in "$d"/res/layout*/*.xml; do
        [ -f "$v" ] && sed -i 's#"@id/#"@+id/#g' "$v"
      done
    done
done

# android:lStar (API 31) is missing from Debian's framework-res (API 29): a stub package gives it
stub=$T/aar/lstar.apk
if [ ! -f $stub ]; then
  s=$T/aar/lstar; mkdir -p $s/res/values
  cat > $s/AndroidManifest.xml <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
  cat > $s/res/values/attrs.xml <<'X'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
X
  aapt package -f -x -M $s/AndroidManifest.xml -S $s/res -I $FW -F $stub
fi

res_args=(); pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I $FW -I $stub -J $T/generated-sources/r ${extra:+--extra-packages $extra} -F $T/app.ap_

# The app's R with non-final inner classes; each library R only extends them (javac stays fast,
# and static field look-ups from library bytecode resolve through the superclass).
app_r=$T/generated-sources/r/${APP_PKG//.//}/R.java
sed -i 's/public static final class/public static class/; s/public final class R/public class R/' $app_r
classes=$(grep -oE 'public static class [a-z_]+' $app_r | awk '{print $4}')
for p in "${pkgs[@]}"; do
  f=$T/generated-sources/r/${p//.//}/R.java
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
    echo "}"; } > "$f"
done
