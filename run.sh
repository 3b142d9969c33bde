#!/bin/sh
# Builds the bundle and runs it in Karaf 4.4.10 with its war feature: ./run.sh (foreground) or ./run.sh start (background).
set -e
cd "$(dirname "$0")"
mvn -q -B package
KARAF=target/apache-karaf-4.4.10
[ -d $KARAF ] || mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:unpack \
  -Dartifact=org.apache.karaf:apache-karaf:4.4.10:tar.gz -DoutputDirectory=target
cat > $KARAF/deploy/osgi.web.app.xml <<XML
<features name='osgi.web.app' xmlns='http://karaf.apache.org/xmlns/features/v1.6.0'>
  <feature name='osgi.web.app' install='auto'>
    <feature>war</feature>
    <bundle>file:$PWD/target/osgi.web.app-1.0.0.jar</bundle>
  </feature>
</features>
XML
if [ "$1" = start ]; then exec $KARAF/bin/start clean; else exec $KARAF/bin/karaf clean; fi
