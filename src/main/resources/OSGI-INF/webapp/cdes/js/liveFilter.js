/* The live filter of the overview lists: shows only the rows of table.list that contain the text and
   tells the LiveFilterService the text, which the exports of the list use. */
function liveFilter(input, url) {
    var text = input.value.toLowerCase();
    var rows = document.querySelectorAll('table.list tr');
    for (var i = 0; i < rows.length; i++) {
        rows[i].style.display = rows[i].textContent.toLowerCase().indexOf(text) >= 0 ? '' : 'none';
    }
    if (url) {
        var q = url.indexOf('&');
        new Image().src = url.substring(0, q) + '/' + encodeURIComponent(input.value) + url.substring(q);
    }
}
