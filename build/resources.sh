#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go onto the class path
# (target/classes), their res/ to aapt. Rewrites the few aapt2-only forms in the libraries' res/
# that Debian's aapt (API 29) can't read, then packages the app's resources and assets into
# target/resources.ap_ and generates R for the app, pscinfra and each library with resources.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aars
out=$target/aar
gen=$target/generated-sources/r
stamp=$target/resources.stamp
mkdir -p "$out" "$gen" "$target/classes"

if [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" "$aars" "$0" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  packages=com.velverio.pscinfra
  resdirs=()
  assets=()
  for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
      done
      if [ -d "$dir/res" ]; then
        # aapt2-only forms: <id name=../>, format= on android: attrs in styleables, @id/ in layouts
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr (format="[^"]*" )?name="android:([^"]+)"( format="[^"]*")?\s*/>#<attr name="android:\2"/>#g' \
          -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        find "$dir/res" -path '*/color*' -name '*.xml' -exec sed -i -e 's#android:lStar=#app:lStar=#g' {} +
        rm -rf "$dir"/res/*-v31 "$dir"/res/*-v33
      fi
    fi
    # support-compat 28 (for swipelayout) has androidx core's resources under its old package: its R only
    [ "$name" = support-compat-28.0.0 ] && { packages=$packages:android.support.compat; continue; }
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ "$pkg" != androidx.cardview ] && packages=$packages:$pkg
      resdirs+=(-S "$dir/res")
    fi
    # a library's assets (libphonenumber's metadata) go into the app's assets, as Android's build merges them
    [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  done
  [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
  rm -rf "$gen" && mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
    --extra-packages "$packages" \
    -J "$gen" -F "$target/resources.ap_"
  touch "$stamp"
fi
