set -e
npm ci -s
b=build c=node_modules/@capacitor/android/capacitor/src/main
mkdir -p $b/gen $b/c/com/android/tools
echo "<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.4.0 aar org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar junit junit 4.13.2 jar)</dependencies></project>" > $b/pom.xml
mvn -q -f $b/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
cp=$b/c:$b/lib/* S="-S src/main/res -S $c/res" P=
for a in $b/lib/*.aar; do
 d=${a%.aar}; unzip -qo $a -d $d; cp+=:$d/classes.jar
 P+=:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
S+=$(printf ' -S %s' $b/lib/*/res)
sed -i 's/<id name/<item type="id" name/' $b/lib/*/res/values/*.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets -A $c/assets -I $b/lib/android-all-*.jar -F $b/app.ap_ -J $b/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
echo android_resource_apk=$b/app.ap_ > $b/c/com/android/tools/test_config.properties
javac -d $b/c -cp "$cp" $(find src $c/java $b/gen -name *.java)
java -cp "$cp" org.junit.runner.JUnitCore com.dalrifen.merchant.MainActivityTest
