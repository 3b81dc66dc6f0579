#!/usr/bin/env bash
# Starts the report server stand-in (report-server.py) on 127.0.0.1:443 for reports.example, with
# what the JVM needs to reach it under target/stubs: a self-signed certificate, a trust store
# holding it (-Djavax.net.ssl.trustStore) and a hosts file (-Djdk.net.hosts.file). Needs root.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/stubs
mkdir -p "$D"
if [ ! -f "$D/truststore.p12" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=reports.example \
        -addext subjectAltName=DNS:reports.example -keyout "$D/key.pem" -out "$D/cert.pem" 2>/dev/null
    keytool -importcert -noprompt -alias reports -file "$D/cert.pem" -storetype PKCS12 \
        -keystore "$D/truststore.p12" -storepass changeit >/dev/null 2>&1
fi
echo "127.0.0.1 reports.example" > "$D/hosts"
pkill -f "stubs/report-server.py" && sleep 0.5 || true
nohup python3 stubs/report-server.py "$D/cert.pem" "$D/key.pem" "$PWD/$D/reports.log" > "$D/server.out" 2>&1 &
for _ in $(seq 50); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && { echo "report server stand-in on 127.0.0.1:443, log $D/reports.log"; exit 0; }
    sleep 0.1
done
echo "report server stand-in did not start:" >&2; cat "$D/server.out" >&2; exit 1
