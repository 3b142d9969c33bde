#!/bin/sh
# Starts the bundle in Karaf, checks its page by GET and by POST, stops Karaf.
cd "$(dirname "$0")"
./run.sh start || exit 1
URL=http://localhost:8181/app/
i=0
until curl -sf $URL >/dev/null || [ $i -ge 90 ]; do i=$((i + 1)); sleep 2; done
pass=0 fail=0
for m in GET POST; do
  page=$(curl -s -X $m $URL)
  if echo "$page" | grep -q '<td>0</td><td>org.apache.felix.framework</td>' &&
     echo "$page" | grep -q '<td>osgi.web.app</td><td>1.0.0</td>'; then
    pass=$((pass + 1)); echo "ok $m"
  else
    fail=$((fail + 1)); echo "FAIL $m"
  fi
done
target/apache-karaf-4.4.10/bin/stop
echo "$pass passed, $fail failed"
[ $fail -eq 0 ]
