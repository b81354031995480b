// Stand-in for the game's settings server: serves the ad-settings records of settings.json on localhost.
// Start: node stubs/settings-server.js (PORT sets the port, 1337 by default).
const fs = require('fs');
const http = require('http');
const path = require('path');

const records = JSON.parse(fs.readFileSync(path.join(__dirname, 'settings.json'), 'utf8'));
const port = Number(process.env.PORT || 1337);

http.createServer((request, response) => {
  const url = new URL(request.url, 'http://localhost');
  if (request.method !== 'GET' || url.pathname !== '/parse/classes/AdSettings') {
    response.writeHead(404).end();
    return;
  }
  let where;
  try {
    where = JSON.parse(url.searchParams.get('where') || '{}');
  } catch (e) {
    response.writeHead(400).end();
    return;
  }
  // The records whose fields equal each key of where.
  const results = records.filter((record) => Object.keys(where).every((key) => record[key] === where[key]));
  response.writeHead(200, {'Content-Type': 'application/json'});
  response.end(JSON.stringify({results}));
}).listen(port, 'localhost', () => console.log(`settings server on http://localhost:${port}/parse/`));
