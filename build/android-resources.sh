#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths, runs Debian's aapt
# over the app's and the libraries' resources to make R and resources.ap_, tells Robolectric where
# they are, and makes the stand-in servers' TLS key pair.
set -euo pipefail
target="$1"; framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-unpacked"
res_args=(); packages=()
for aar in "$target"/aar/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$target/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
  fi
  case "$name" in
    monitor-*|espresso-idling-resource-*) classes="$target/test-classes" ;;
    *) classes="$target/classes"
       [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
       pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
       [ -n "$pkg" ] && packages+=("$pkg") ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.ralmerix.tipstergame
PROPS
mkdir -p "$target/tls"
if [ ! -f "$target/tls/stub-server.p12" ]; then
  keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$target/tls/stub-server.p12" -storepass changeit -keypass changeit \
    -dname "CN=soccer.tipster.example" -ext "SAN=dns:soccer.tipster.example" >/dev/null 2>&1
fi
