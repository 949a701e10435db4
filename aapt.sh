# Unpacks the AARs that Maven copied and has aapt write R for the app and its libraries.
cd target && mkdir -p gen classes
for a in aar/*.aar; do
  rm -rf "${a%.aar}" && unzip -qo "$a" -d "${a%.aar}" && unzip -qo "${a%.aar}/classes.jar" -d classes
done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | sort -u | paste -sd: -)
exec aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -J gen -F app.ap_ \
  -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $(for r in aar/*/res; do echo -S $r; done)
