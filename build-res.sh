#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars/<scope> onto the class path
# and, for "main", compiles src/main/res with the AARs' res through Debian's aapt into R.java and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
scope=$1
t=target
aars=$t/aars/$scope
out=$t/aars/unpacked
classes=$t/classes
[ "$scope" = test ] && classes=$t/test-classes
mkdir -p "$out" "$classes"
stamp=$t/aars/$scope.stamp
if [ -f "$stamp" ] && [ -z "$(find "$aars" src/main/res src/main/AndroidManifest.xml src/main/assets build-res.sh -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
res=() pkgs=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ "$scope" = test ] && [ -e "$t/aars/main/$name.aar" ] && continue
  d=$out/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then  # aapt 1 reads neither <id/> tags, format on android: attrs, nor "@id/" before its "@+id/"
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' -o -path '*/menu*/*.xml' \) -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
  fi
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true; }
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$classes" -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
if [ "$scope" = main ]; then
  gen=$t/generated-sources/r
  rm -rf "$gen" && mkdir -p "$gen"
  extra=$(IFS=:; echo "com.example.mvplibrary:com.welbetix.public_library${pkgs:+:${pkgs[*]}}")
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$2" \
    -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$extra" -J "$gen" -F $t/app.ap_
fi
touch "$stamp"
