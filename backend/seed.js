// Seeds the Parse server with the files in seed/, with the master key; running it again gives
// the same rows (a row is matched by its class's "key" fields and updated, else created).
//   seed/config.json          {"params": {...}}: the Parse Config; an object or array value is
//                             stored as its JSON text (the app reads those with getString)
//   seed/classes/<Class>.json {"key": [...], "fields": {name: {"type": ...}}, "rows": [...]};
//                             in a String field, an object or array value is stored as JSON text
// Environment: PARSE_SERVER_URL, PARSE_APP_ID, PARSE_MASTER_KEY (tools/backend.sh sets them).
'use strict';
const fs = require('fs');
const path = require('path');

const server = process.env.PARSE_SERVER_URL;
const headers = {
  'X-Parse-Application-Id': process.env.PARSE_APP_ID,
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY,
  'Content-Type': 'application/json',
};

async function call(method, route, body) {
  const res = await fetch(server + route, { method, headers, body: body && JSON.stringify(body) });
  const json = await res.json();
  if (!res.ok && !(method === 'GET' && res.status === 400)) {
    throw new Error(`${method} ${route}: ${res.status} ${JSON.stringify(json)}`);
  }
  return { status: res.status, json };
}

const asText = (value) => (value !== null && typeof value === 'object' ? JSON.stringify(value) : value);

async function seedClass(className, { key = [], fields, rows = [] }) {
  const schema = await call('GET', `/schemas/${className}`);
  if (schema.status !== 200) {
    await call('POST', `/schemas/${className}`, { className, fields });
  } else {
    const missing = {};
    for (const [name, type] of Object.entries(fields)) {
      if (!schema.json.fields[name]) missing[name] = type;
    }
    if (Object.keys(missing).length) await call('PUT', `/schemas/${className}`, { className, fields: missing });
  }
  for (const row of rows) {
    const data = {};
    for (const [name, value] of Object.entries(row)) {
      data[name] = fields[name] && fields[name].type === 'String' ? asText(value) : value;
    }
    const where = {};
    for (const name of key) where[name] = data[name];
    const found = await call('GET', `/classes/${className}?limit=1&where=${encodeURIComponent(JSON.stringify(where))}`);
    const existing = found.json.results && found.json.results[0];
    if (existing) await call('PUT', `/classes/${className}/${existing.objectId}`, data);
    else await call('POST', `/classes/${className}`, data);
  }
  console.log(`seeded ${className}: ${rows.length} rows`);
}

async function main() {
  const dir = path.join(__dirname, 'seed');
  const config = JSON.parse(fs.readFileSync(path.join(dir, 'config.json'), 'utf8'));
  const params = {};
  for (const [name, value] of Object.entries(config.params)) params[name] = asText(value);
  await call('PUT', '/config', { params });
  console.log(`seeded config: ${Object.keys(params).length} params`);
  const classDir = path.join(dir, 'classes');
  for (const file of fs.readdirSync(classDir).filter((f) => f.endsWith('.json')).sort()) {
    await seedClass(path.basename(file, '.json'), JSON.parse(fs.readFileSync(path.join(classDir, file), 'utf8')));
  }
}

main().catch((e) => {
  console.error(e.message);
  process.exit(1);
});
