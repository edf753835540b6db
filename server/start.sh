#!/bin/bash
# Starts the app's backend on this machine: PostgreSQL on 127.0.0.1:5433 and the real Parse
# Server (npm) on 127.0.0.1:1337, both keeping their data in /tmp/tud. Then seeds the sample data
# once. Safe to run again: what already runs or exists is left as it is.
set -e
cd "$(dirname "$0")"
S=$PWD D=/tmp/tud PG=$(ls -d /usr/lib/postgresql/*/bin | tail -1)
URL=http://127.0.0.1:1337/parse
H=(-s -H 'X-Parse-Application-Id: tud' -H 'X-Parse-Master-Key: tud-master')
mkdir -p $D/files && chown postgres $D
pg() { runuser -u postgres -- $PG/"$@"; }
[ -d $D/pg ] || pg initdb -A trust -U postgres -D $D/pg >/dev/null
pg pg_ctl status -D $D/pg >/dev/null ||
  pg pg_ctl start -w -D $D/pg -l $D/pg.log -o "-p 5433 -k $D -c listen_addresses=127.0.0.1"
if ! curl -sf $URL/health >/dev/null; then
  (cd $D && exec "$S/node_modules/.bin/parse-server" --appId tud --masterKey tud-master \
    --clientKey tud-client --databaseURI postgres://postgres@127.0.0.1:5433/postgres \
    --serverURL $URL --host 127.0.0.1 --port 1337 --filesAdapter @parse/fs-files-adapter \
    >$D/parse.log 2>&1 &)
  for i in $(seq 60); do curl -sf $URL/health >/dev/null && break; sleep 1; done
fi
curl -sf $URL/health >/dev/null || { tail -20 $D/parse.log; exit 1; }

# Sample data, also the tests' data
curl "${H[@]}" "$URL/classes/Fotos?limit=1" | grep -q objectId && exit 0
file() { # uploads $1 as $2 and prints the File pointer
  curl "${H[@]}" -H 'Content-Type: image/png' --data-binary @"$1" $URL/files/$2 |
    sed 's/.*"name":"\([^"]*\)".*/{"__type":"File","name":"\1"}/'
}
row() { curl "${H[@]}" -H 'Content-Type: application/json' -d "$2" $URL/classes/$1 >/dev/null; }
LOGO=../src/main/res/drawable/tud_madrid.png
n=0
for c in E_Almeria E_MadridSur Tiendas_Online; do
  for p in 1 2; do
    n=$((n + 1))
    row $c '{"nombre":"Empresa '$n'","posicion":'$p',"logo":'$(file $LOGO $c$p.png)',
      "descuento":"'$((5 * n))'% dto.","telefono":"95000000'$n'","movil":"60000000'$n'",
      "direccion":"Calle '$n', Almería","web":"http://empresa'$n'.example",
      "correo":"info@empresa'$n'.example","facebook":"http://facebook.example/empresa'$n'",
      "twitter":"http://twitter.example/empresa'$n'"'$([ $p = 2 ] &&
      echo ',"coordenadas":"36.8'$n',-2.4'$n'","app":"market://details?id=empresa'$n'"')'}'
  done
done
row Tarjeta '{"tarjeta":'$(file $LOGO tarjeta.png)'}'
for p in 2 3 1; do row Fotos '{"posicion":'$p',"foto":'$(file fotos/$p.png foto$p.png)'}'; done
