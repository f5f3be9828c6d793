// Writes schema.json (used by server.js) from the models' DynamoDB mapper annotations:
// @DynamoDBTable(tableName), @DynamoDBHashKey, @DynamoDBIndexHashKey / @DynamoDBIndexRangeKey
// (globalSecondaryIndexName[s]). The attribute is the annotation's attributeName, or else the
// name of the getter it marks. Run: node stubs/aws/gen-schema.js
'use strict';

const fs = require('fs');
const path = require('path');

const root = path.join(__dirname, '..', '..', 'src', 'main', 'java');
const files = [];
(function walk(dir) {
  for (const e of fs.readdirSync(dir, { withFileTypes: true })) {
    const p = path.join(dir, e.name);
    if (e.isDirectory()) walk(p); else if (e.name.endsWith('.java')) files.push(p);
  }
})(root);

// String constants (AppConstant.USER_TABLE_NAME...) that a tableName may name
const constants = {};
for (const f of files) {
  const re = /static\s+(?:final\s+)?String\s+(\w+)\s*=\s*"([^"]*)"/g;
  let c;
  while ((c = re.exec(fs.readFileSync(f, 'utf8')))) constants[path.basename(f, '.java') + '.' + c[1]] = c[2];
}

const type = (t) => (/^(int|long|double|float|short|Integer|Long|Double|Float|Short|Number)$/.test(t) ? 'N' : 'S');
const schema = {};
for (const f of files.sort()) {
  const src = fs.readFileSync(f, 'utf8');
  const table = /@DynamoDBTable\s*\(\s*tableName\s*=\s*(?:"([^"]+)"|([\w.]+))/.exec(src);
  if (!table || /\/io\/realm\//.test(f)) continue;
  table[1] = table[1] || constants[table[2]];
  if (!table[1]) throw new Error('unknown tableName ' + table[2] + ' in ' + f);
  const t = { hash: null, indexes: {} };
  // each key annotation, with the getter declaration that follows it
  const re = /@(DynamoDBHashKey|DynamoDBIndexHashKey|DynamoDBIndexRangeKey)\s*(\(([^)]*)\))?/g;
  let m;
  while ((m = re.exec(src))) {
    const getter = /public\s+([\w<>.]+)\s+(?:get|is)(\w+)\s*\(/.exec(src.slice(re.lastIndex));
    if (!getter) continue;
    const args = m[3] || '';
    const attr = /attributeName\s*=\s*"([^"]+)"/.exec(args);
    const key = { name: attr ? attr[1] : getter[2].charAt(0).toLowerCase() + getter[2].slice(1), type: type(getter[1]) };
    if (m[1] === 'DynamoDBHashKey') { t.hash = key; continue; }
    const names = [];
    const one = /globalSecondaryIndexName\s*=\s*"([^"]+)"/.exec(args);
    if (one) names.push(one[1]);
    const many = /globalSecondaryIndexNames\s*=\s*\{([^}]*)\}/.exec(args);
    if (many) names.push(...(many[1].match(/"[^"]+"/g) || []).map((s) => s.slice(1, -1)));
    for (const n of names) {
      t.indexes[n] = t.indexes[n] || {};
      t.indexes[n][m[1] === 'DynamoDBIndexHashKey' ? 'hash' : 'range'] = key;
    }
  }
  if (!t.hash) { console.log('skipped ' + table[1] + ': no @DynamoDBHashKey in ' + path.basename(f)); continue; }
  if (!Object.keys(t.indexes).length) delete t.indexes;
  schema[table[1]] = t;
}
fs.writeFileSync(path.join(__dirname, 'schema.json'), JSON.stringify(schema, null, 2) + '\n');
console.log('schema.json: ' + Object.keys(schema).join(', '));
