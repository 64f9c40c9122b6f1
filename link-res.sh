#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): puts each AAR's classes.jar into target/classes and
# links src/main/res with the AARs' res/ in one aapt run, which writes the libraries' R classes with
# the final ids. Usage: link-res.sh AAR_DIR TARGET_DIR
set -euo pipefail
aars=$1 target=$2 out=$2/aar gen=$2/generated-sources/r
rm -rf "$out" "$gen" && mkdir -p "$out" "$gen" "$target/classes"
res=() pkgs=()
for aar in "$aars"/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$target/classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
# Debian's aapt knows neither the <id/> tag nor android:lStar, which its API 29 framework lacks;
# a local float attr keeps the styleable index that androidx.core reads.
find "$out" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" -J "$gen" \
  --custom-package linked --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The committed R.java keeps its ids: every resource it shares with the linked table must match.
ids() { awk '/ class /{t=$5} match($0,/[A-Za-z_0-9]+ *= *0x[0-9a-f]+/){s=substr($0,RSTART,RLENGTH); gsub(/ /,"",s); print t"/"s}' "$1" | LC_ALL=C sort -t= -k1,1; }
bad=$(LC_ALL=C join -t= <(ids src/main/java/net/bramevio/calendarwidget/R.java) <(ids "$gen/linked/R.java") | awk -F= '$2!=$3')
rm -r "$gen/linked"
[ -z "$bad" ] || { echo "R.java and the linked resources disagree (type/name=R.java=linked):"; echo "$bad"; exit 1; }
