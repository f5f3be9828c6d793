// Stand-in for the AWS services the app reaches (DynamoDB, S3, Cognito identity), on this machine.
// One endpoint, http://127.0.0.1:4566 (the string resource aws_endpoint), routes each request:
//   X-Amz-Target DynamoDB_20120810.*          -> dynalite (in memory) on 127.0.0.1:4567
//   X-Amz-Target AWSCognitoIdentityService.*  -> GetId / GetCredentialsForIdentity answered here
//   anything else                             -> s3rver (files in a temporary folder) on 127.0.0.1:4568
// At start it creates every table in schema.json and the buckets veltador and drpadpdf, and puts
// into template_categories and templates the shared template catalogue (user_id "0") of
// catalogue.json, which the real server holds for every user.
'use strict';

const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const os = require('os');
const path = require('path');
const dynalite = require('dynalite');
const S3rver = require('s3rver');
const AWSAccount = require('s3rver/lib/models/account');

const HOST = '127.0.0.1';
const PORT = 4566;
const DYNAMO_PORT = PORT + 1;
const S3_PORT = PORT + 2;
const BUCKETS = ['veltador', 'drpadpdf'];
const schema = JSON.parse(fs.readFileSync(path.join(__dirname, 'schema.json'), 'utf8'));
const catalogue = JSON.parse(fs.readFileSync(path.join(__dirname, 'catalogue.json'), 'utf8'));

function forward(req, res, port, body) {
  const headers = Object.assign({}, req.headers);
  if (body) headers['content-length'] = String(body.length);
  const out = http.request({ host: HOST, port, method: req.method, path: req.url, headers }, (r) => {
    res.writeHead(r.statusCode, r.headers);
    r.pipe(res);
  });
  out.on('error', (e) => { res.writeHead(502); res.end(String(e)); });
  if (body) out.end(body); else req.pipe(out);
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    const parts = [];
    req.on('data', (c) => parts.push(c));
    req.on('end', () => resolve(Buffer.concat(parts)));
    req.on('error', reject);
  });
}

// The SDK signs S3 uploads chunk by chunk ("aws-chunked"): size;chunk-signature=..\r\ndata\r\n...
function decodeAwsChunked(buf) {
  const parts = [];
  let pos = 0;
  while (pos < buf.length) {
    const eol = buf.indexOf('\r\n', pos);
    if (eol < 0) break;
    const size = parseInt(buf.toString('ascii', pos, eol).split(';')[0], 16);
    if (!size) break;
    parts.push(buf.subarray(eol + 2, eol + 2 + size));
    pos = eol + 2 + size + 2;
  }
  return Buffer.concat(parts);
}

// Cognito identity: an identity id per pool and logins, and temporary credentials that S3 accepts.
const identities = new Map();
function cognito(target, input) {
  if (target === 'GetId') {
    const key = (input.IdentityPoolId || '') + JSON.stringify(input.Logins || {});
    if (!identities.has(key)) identities.set(key, 'us-east-1:' + crypto.randomUUID());
    return { IdentityId: identities.get(key) };
  }
  if (target === 'GetCredentialsForIdentity') {
    if (!input.IdentityId) throw Object.assign(new Error('IdentityId is required'), { type: 'InvalidParameterException' });
    const accessKeyId = 'ASIA' + crypto.randomBytes(8).toString('hex').toUpperCase();
    const secretKey = crypto.randomBytes(20).toString('base64');
    AWSAccount.DUMMY_ACCOUNT.createKeyPair(accessKeyId, secretKey);
    return {
      IdentityId: input.IdentityId,
      Credentials: {
        AccessKeyId: accessKeyId,
        SecretKey: secretKey,
        SessionToken: crypto.randomBytes(32).toString('base64'),
        Expiration: Math.floor(Date.now() / 1000) + 3600,
      },
    };
  }
  throw Object.assign(new Error('Unsupported operation ' + target), { type: 'InvalidParameterException' });
}

async function handle(req, res) {
  const target = req.headers['x-amz-target'] || '';
  if (target.startsWith('DynamoDB_')) return forward(req, res, DYNAMO_PORT);
  if (target.startsWith('AWSCognitoIdentityService.')) {
    const body = await readBody(req);
    res.setHeader('Content-Type', 'application/x-amz-json-1.1');
    try {
      const out = cognito(target.split('.')[1], JSON.parse(body.toString() || '{}'));
      res.writeHead(200);
      res.end(JSON.stringify(out));
    } catch (e) {
      res.writeHead(400);
      res.end(JSON.stringify({ __type: e.type || 'InternalErrorException', message: e.message }));
    }
    return;
  }
  if ((req.headers['x-amz-content-sha256'] || '').startsWith('STREAMING-')) {
    const body = decodeAwsChunked(await readBody(req));
    delete req.headers['x-amz-decoded-content-length'];
    const enc = (req.headers['content-encoding'] || '').split(',').map((s) => s.trim())
      .filter((s) => s && s !== 'aws-chunked');
    if (enc.length) req.headers['content-encoding'] = enc.join(','); else delete req.headers['content-encoding'];
    req.headers['x-amz-content-sha256'] = 'UNSIGNED-PAYLOAD';
    return forward(req, res, S3_PORT, body);
  }
  return forward(req, res, S3_PORT);
}

function call(port, op, input) {
  return new Promise((resolve, reject) => {
    const body = JSON.stringify(input);
    const req = http.request({
      host: HOST, port, method: 'POST', path: '/',
      headers: {
        'Content-Type': 'application/x-amz-json-1.0',
        'X-Amz-Target': 'DynamoDB_20120810.' + op,
        'Authorization': 'AWS4-HMAC-SHA256 Credential=standin/20200101/us-east-1/dynamodb/aws4_request, SignedHeaders=host, Signature=0',
        'X-Amz-Date': '20200101T000000Z',
        'Content-Length': Buffer.byteLength(body),
      },
    }, (r) => {
      const parts = [];
      r.on('data', (c) => parts.push(c));
      r.on('end', () => (r.statusCode === 200 ? resolve() : reject(new Error(op + ': ' + Buffer.concat(parts)))));
    });
    req.on('error', reject);
    req.end(body);
  });
}

function createTables(port) {
  return Promise.all(Object.entries(schema).map(([name, t]) => {
    const attrs = {};
    const keys = (k) => {
      attrs[k.hash.name] = k.hash.type;
      const ks = [{ AttributeName: k.hash.name, KeyType: 'HASH' }];
      if (k.range) { attrs[k.range.name] = k.range.type; ks.push({ AttributeName: k.range.name, KeyType: 'RANGE' }); }
      return ks;
    };
    const throughput = { ReadCapacityUnits: 5, WriteCapacityUnits: 5 };
    const input = { TableName: name, KeySchema: keys(t), ProvisionedThroughput: throughput };
    const gsis = Object.entries(t.indexes || {}).map(([index, k]) => ({
      IndexName: index, KeySchema: keys(k), Projection: { ProjectionType: 'ALL' }, ProvisionedThroughput: throughput,
    }));
    if (gsis.length) input.GlobalSecondaryIndexes = gsis;
    input.AttributeDefinitions = Object.entries(attrs).map(([n, type]) => ({ AttributeName: n, AttributeType: type }));
    return call(port, 'CreateTable', input);
  }));
}

// Each item of catalogue.json as it stands in its table: strings as S, numbers as N
function putCatalogue(port) {
  const value = (v) => (typeof v === 'number' ? { N: String(v) } : { S: v });
  return Promise.all(Object.entries(catalogue).flatMap(([table, items]) => items.map((item) => call(port, 'PutItem', {
    TableName: table,
    Item: Object.fromEntries(Object.entries(item).map(([name, v]) => [name, value(v)])),
  }))));
}

async function main() {
  const dir = fs.mkdtempSync(path.join(os.tmpdir(), 'drpad-s3-'));
  const dynamo = dynalite({ createTableMs: 0, deleteTableMs: 0, updateTableMs: 0 });
  await new Promise((resolve) => dynamo.listen(DYNAMO_PORT, HOST, resolve));
  const s3 = new S3rver({
    address: HOST, port: S3_PORT, silent: true, directory: dir, resetOnClose: true,
    configureBuckets: BUCKETS.map((name) => ({ name })),
  });
  await s3.run();
  await createTables(DYNAMO_PORT);
  await putCatalogue(DYNAMO_PORT);
  const front = http.createServer((req, res) => handle(req, res).catch((e) => {
    res.writeHead(500); res.end(String(e));
  }));
  await new Promise((resolve) => front.listen(PORT, HOST, resolve));
  console.log('AWS stand-in on http://' + HOST + ':' + PORT + ' (' + Object.keys(schema).length
    + ' tables, buckets ' + BUCKETS.join(', ') + ')');
  const stop = () => {
    front.close();
    dynamo.close();
    s3.close().then(() => { fs.rmSync(dir, { recursive: true, force: true }); process.exit(0); });
  };
  process.on('SIGTERM', stop);
  process.on('SIGINT', stop);
}

main().catch((e) => { console.error(e); process.exit(1); });
